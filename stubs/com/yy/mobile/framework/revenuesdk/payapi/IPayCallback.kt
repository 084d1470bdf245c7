// Stand-in for the host revenue SDK's pay callback, as RevenueAlipayService calls it.
package com.yy.mobile.framework.revenuesdk.payapi

interface IPayCallback<T> {

    fun onSuccess(result: T, info: Any?)

    fun onFail(code: Int, failReason: String?, info: Any?)
}
