/*
 * Runs one Alipay payment and maps its outcome onto an IPayCallback. sendPay turns the payload
 * into an order string through transToAliPayInfo and calls the synchronous PayTask.payV2 on an IO
 * thread. It parses the returned map with transToPayResult and hands the status to onPayResult on
 * the main thread. onPayResult turns the status code into either success or a coded failure. Any
 * error along the way, including an empty payload or a null activity, reaches the callback as
 * onFail(-1).
 */
package unnamed

import android.app.Activity
import android.support.annotation.Keep
import android.text.TextUtils

import com.alipay.sdk.app.PayTask

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RevenueAlipayService {

    /**
     * Holds the three values read from Alipay's result map; transToPayResult supplies the defaults
     * for any key that is absent.
     */
    @Keep
    data class PayResult(
        var resultStatus: String?,
        var result: String?,
        var memo: String?
    )

    private const val TAG = "RevenueAlipayService"

    fun sendPay(
        uid: Long,
        activity: Activity?,
        payload: String?,
        callback: IPayCallback<PurchaseInfo>?
    ) {
        // Because of subscribeOn, the body runs on Schedulers.io(), which keeps the blocking payV2
        // call off the main thread; results come back on the main thread.
        Single.create<String> { emitter ->
            val alipayUrl = transToAliPayInfo(payload)
            // An empty order string or a missing activity becomes an error, which the subscriber's
            // error branch reports as code -1.
            if (TextUtils.isEmpty(alipayUrl) || activity == null) {
                if (!emitter.isDisposed) emitter.onError(Throwable("transToAliPayInfo exception"))
                return@create
            }
            val alipay = PayTask(activity)
            val result = alipay.payV2(alipayUrl, false)
            val payResult = transToPayResult(result)
            // A map without a resultStatus key yields the default "-1", which onPayResult reports
            // as code -1 with the generic message.
            emitter.onSuccess(payResult.resultStatus!!)
        }.onErrorResumeNext { error -> SingleSource<String> { it.onError(error) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onPayResult(it, callback)
            }, {
                RLog.error(TAG, "sendPay ${it.message}", it)
                // Every error, whatever its cause, is reported with the same code -1 and the same
                // fixed message; details go only to the log.
                callback?.onFail(-1, "支付异常", null)
            })
    }

    private fun onPayResult(
        resultStatus: String,
        callback: IPayCallback<PurchaseInfo>?
    ) {
        // Only "9000" counts as success, and it returns an empty PurchaseInfo. Each other listed
        // status is passed on as its integer value with its own message.
        when (resultStatus) {
            "9000" -> {
                callback?.onSuccess(PurchaseInfo("", ""), null)
                return
            }
            "8000" -> {
                callback?.onFail(8000, "正在处理中", null)
                return
            }
            "4000" -> {
                callback?.onFail(4000, "订单支付失败", null)
                return
            }
            "5000" -> {
                callback?.onFail(5000, "重复请求", null)
                return
            }
            "6001" -> {
                callback?.onFail(6001, "取消支付", null)
                return
            }
            "6002" -> {
                callback?.onFail(6002, "网络连接出错", null)
                return
            }
            "6004" -> {
                callback?.onFail(6004, "支付结果未知", null)
                return
            }
        }
        // Unlisted statuses keep their number when numeric, so "6003" gives 6003, while
        // non-numeric text gives -1.
        val code = resultStatus.toIntOrNull() ?: -1
        callback?.onFail(code, "其它支付错误", null)
    }

    @JvmStatic
    fun transToAliPayInfo(payload: String?): String? {
        // Returns the payload unchanged when it is non-empty, otherwise null; the debug logs
        // record the whole payload.
        try {
            RLog.debug(TAG, "payload=$payload")
            if (!TextUtils.isEmpty(payload)) {
                RLog.debug(TAG, "payUrl=$payload")
                return payload
            }
        } catch (e: Exception) {
            RLog.error(TAG, "transToAliPayInfo ${e.message}", e)
        }
        return null
    }

    @JvmStatic
    fun transToPayResult(rawResult: Map<String, String>?): PayResult {
        // Starts from status "-1" so that a null map or missing keys still produce a failure
        // result. Keys other than the three listed ones are ignored.
        val res = PayResult("-1", "失败", "")
        if (rawResult != null) {
            for (key in rawResult.keys) {
                if (TextUtils.equals(key, "resultStatus")) {
                    res.resultStatus = rawResult[key]
                } else if (TextUtils.equals(key, "result")) {
                    res.result = rawResult[key]
                } else if (TextUtils.equals(key, "memo")) {
                    res.memo = rawResult[key]
                }
            }
        }
        return res
    }
}
