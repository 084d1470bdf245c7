// Stand-in for the host revenue SDK's logger: writes to android.util.Log.
package com.yy.mobile.framework.revenuesdk.baseapi.log

import android.util.Log

object RLog {

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun error(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e(tag, msg, throwable)
    }
}
