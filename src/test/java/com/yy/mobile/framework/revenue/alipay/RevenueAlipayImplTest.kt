/*
 * Checks how RevenueAlipayImpl turns the Alipay pay result into host callbacks. Each case sets
 * PayTask.resultStatus, which payV2 puts in its result map. It then calls requestPay with a
 * RecordingCallback and reads the recorded calls once the main looper has run. resultStatus is
 * static state shared by all tests, so the @After hook sets it back to "6001" after every test.
 */
package com.yy.mobile.framework.revenue.alipay

import android.app.Activity
import android.os.Looper

import com.alipay.sdk.app.PayTask
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RevenueAlipayImplTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val impl = RevenueAlipayImpl()
    private val payload = "app_id=2021&biz_content={\"out_trade_no\":\"A1\"}"

    @After
    fun resetStandIn() {
        PayTask.resultStatus = "6001"
    }

    /**
     * Uses the productId overload. A null status makes payV2 leave the resultStatus key out of its
     * map. await returns an empty list if no callback arrives within five seconds.
     */
    private fun payById(status: String?, act: Activity? = activity, order: String? = payload): List<String> {
        PayTask.resultStatus = status
        val callback = RecordingCallback()
        impl.requestPay(act, 1L, "p1", order, false, callback)
        return callback.await()
    }

    @Test
    fun paidOrderSucceedsOnMainThreadThroughBothOverloads() {
        PayTask.resultStatus = "9000"
        val callback = RecordingCallback()
        impl.requestPay(activity, 1L, ProductInfo(), payload, false, callback)
        assertEquals(listOf("onSuccess"), callback.await())
        // onMainThread is only set inside onSuccess, so this checks the thread of the ProductInfo
        // overload's success callback.
        assertTrue(callback.onMainThread)
        assertEquals(listOf("onSuccess"), payById("9000"))
    }

    @Test
    fun emptyPayloadOrNullActivityFailsBeforePaying() {
        assertEquals(listOf("onFail -1 支付异常"), payById("9000", order = ""))
        assertEquals(listOf("onFail -1 支付异常"), payById("9000", act = null))
    }

    @Test
    fun eachStatusMapsToItsCodeAndMessage() {
        val expected = mapOf(
            "8000" to "onFail 8000 正在处理中",
            "4000" to "onFail 4000 订单支付失败",
            "5000" to "onFail 5000 重复请求",
            "6001" to "onFail 6001 取消支付",
            "6002" to "onFail 6002 网络连接出错",
            "6004" to "onFail 6004 支付结果未知",
            "7001" to "onFail 7001 其它支付错误",
            "abc" to "onFail -1 其它支付错误",
            null to "onFail -1 其它支付错误"
        )
        // A known status keeps its own code, and 7001 does so with the generic message. An
        // unrecognised value such as "abc" or a missing key gives code -1 with that same generic
        // message.
        for ((status, result) in expected) {
            assertEquals("status $status", listOf(result), payById(status))
        }
    }

    @Test
    fun supportedButNoSubscriptions() {
        assertTrue(impl.isSupported(null))
        val callback = RecordingCallback()
        impl.requestSubscription(activity, 1L, "p1", payload, false, callback)
        impl.updateSubscription(activity, 1L, "p1", "p2", 0, payload, false, callback)
        // One idle pass runs any callback already posted to the main looper, so the empty check
        // means neither subscription call reported anything.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(callback.calls.isEmpty())
    }
}
