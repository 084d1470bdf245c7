// Stand-in for Alipay's client SDK, a payment service that can't be reached here. It never pays:
// payV2 answers resultStatus "6001" (cancelled) unless a test sets resultStatus (null leaves the key out).
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {

    /**
     * Ignores both arguments; Alipay's payV2 pays the given order.
     */
    fun payV2(orderInfo: String?, isShowPayLoading: Boolean): Map<String, String> {
        val result = mutableMapOf("result" to "", "memo" to "")
        resultStatus?.let { result["resultStatus"] = it }
        return result
    }

    companion object {
        var resultStatus: String? = "6001"
    }
}
