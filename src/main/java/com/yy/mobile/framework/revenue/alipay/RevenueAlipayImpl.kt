/*
 * Plugs Alipay into the revenue SDK's pay-method contract. Both requestPay overloads ignore the
 * product arguments and the account flag, and hand uid, activity, payload and callback to
 * RevenueAlipayService.sendPay, which does the payment work. Subscription requests only log an
 * error. The hang-job and purchase-history hooks return fixed values without doing any work.
 */
package com.yy.mobile.framework.revenue.alipay

import android.app.Activity
import android.support.annotation.Keep

import com.yy.mobile.framework.revenuesdk.baseapi.IResult
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo
import com.yy.mobile.framework.revenuesdk.payapi.payservice.DefaultPayMethod

import unnamed.RevenueAlipayService

@Keep
class RevenueAlipayImpl : DefaultPayMethod() {

    private var TAG = "RevenueAlipayImpl"

    /**
     * Reports support for any activity, even null; a null activity only fails later inside
     * sendPay, through the callback.
     */
    override fun isSupported(act: Activity?): Boolean {
        return true
    }

    /**
     * The payload must already be the full Alipay order string, because sendPay passes it to
     * Alipay unchanged; ProductInfo and isSetAccountId are not read.
     */
    override fun requestPay(
        act: Activity?,
        uid: Long,
        info: ProductInfo?,
        payload: String?,
        isSetAccountId: Boolean,
        callback: IPayCallback<PurchaseInfo>?
    ) {
        RevenueAlipayService.sendPay(uid, act, payload, callback)
    }

    override fun requestPay(
        act: Activity?,
        uid: Long,
        productId: String?,
        payload: String?,
        isSetAccountId: Boolean,
        callback: IPayCallback<PurchaseInfo>?
    ) {
        RevenueAlipayService.sendPay(uid, act, payload, callback)
    }

    override fun requestSubscription(
        act: Activity?,
        uid: Long,
        productId: String?,
        payload: String?,
        isSetAccountId: Boolean,
        callback: IPayCallback<PurchaseInfo>?
    ) {
        RLog.error(TAG, "Alipay can't requestSubscription")
    }

    override fun updateSubscription(
        act: Activity?,
        uid: Long,
        oldProductId: String?,
        newProductId: String?,
        prorationMode: Int,
        payload: String?,
        isSetAccountId: Boolean,
        callback: IPayCallback<PurchaseInfo>?
    ) {
        RLog.error(TAG, "Alipay can't updateSubscription")
    }

    override fun clearHangPayJob(act: Activity?, type: Int, iResult: IResult<PurchaseInfo>?) {
    }

    /**
     * Reports every hang job as handled without reading info or calling result.
     */
    override fun doHangJob(info: PurchaseInfo, result: IResult<String>?): Boolean {
        return true
    }

    /**
     * Returns false without calling iResult, so no past Alipay purchase is ever looked up.
     */
    override fun queryHistoryPurchaseByProductId(
        product: String?,
        iResult: IResult<PurchaseInfo>?
    ): Boolean {
        return false
    }
}
