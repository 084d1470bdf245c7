package com.yy.mobile.framework.revenue.alipay

import android.app.Activity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Does the host's part: pays the order string in the system property "payload" and prints the result. */
@RunWith(RobolectricTestRunner::class)
class RevenueAlipayExample {

    @Test
    fun pay() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val callback = RecordingCallback()
        // With no payload system property set, the order string passed is null.
        RevenueAlipayImpl().requestPay(activity, 1L, "p1", System.getProperty("payload"), false, callback)
        // Only the first callback is printed.
        println(callback.await().firstOrNull() ?: "no result within 5 seconds")
    }
}
