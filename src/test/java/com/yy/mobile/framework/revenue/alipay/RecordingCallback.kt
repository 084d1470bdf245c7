package com.yy.mobile.framework.revenue.alipay

import android.os.Looper

import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo

import org.robolectric.Shadows.shadowOf

/** Records each callback the host would get, as "onSuccess" or "onFail CODE MESSAGE". */
class RecordingCallback : IPayCallback<PurchaseInfo> {
    val calls = mutableListOf<String>()
    var onMainThread = false

    override fun onSuccess(result: PurchaseInfo, info: Any?) {
        // Only onSuccess records the thread, so after a failure onMainThread keeps its old value.
        onMainThread = Looper.myLooper() == Looper.getMainLooper()
        calls.add("onSuccess")
    }

    override fun onFail(code: Int, failReason: String?, info: Any?) {
        calls.add("onFail $code $failReason")
    }

    /** Runs the main looper until a callback arrives, for at most five seconds. */
    fun await(): List<String> {
        val end = System.currentTimeMillis() + 5000
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            // Robolectric holds posted main-looper tasks until idled; the sleep gives other
            // threads time to post.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return calls
    }
}
