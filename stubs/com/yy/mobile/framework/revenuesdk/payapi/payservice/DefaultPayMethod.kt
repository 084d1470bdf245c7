// Stand-in for the host revenue SDK's base class of pay methods: the members RevenueAlipayImpl overrides.
package com.yy.mobile.framework.revenuesdk.payapi.payservice

import android.app.Activity

import com.yy.mobile.framework.revenuesdk.baseapi.IResult
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo
import com.yy.mobile.framework.revenuesdk.payapi.bean.PurchaseInfo

abstract class DefaultPayMethod {

    abstract fun isSupported(act: Activity?): Boolean

    abstract fun requestPay(act: Activity?, uid: Long, info: ProductInfo?, payload: String?,
                            isSetAccountId: Boolean, callback: IPayCallback<PurchaseInfo>?)

    abstract fun requestPay(act: Activity?, uid: Long, productId: String?, payload: String?,
                            isSetAccountId: Boolean, callback: IPayCallback<PurchaseInfo>?)

    abstract fun requestSubscription(act: Activity?, uid: Long, productId: String?, payload: String?,
                                     isSetAccountId: Boolean, callback: IPayCallback<PurchaseInfo>?)

    abstract fun updateSubscription(act: Activity?, uid: Long, oldProductId: String?, newProductId: String?,
                                    prorationMode: Int, payload: String?, isSetAccountId: Boolean,
                                    callback: IPayCallback<PurchaseInfo>?)

    abstract fun clearHangPayJob(act: Activity?, type: Int, iResult: IResult<PurchaseInfo>?)

    abstract fun doHangJob(info: PurchaseInfo, result: IResult<String>?): Boolean

    abstract fun queryHistoryPurchaseByProductId(product: String?, iResult: IResult<PurchaseInfo>?): Boolean
}
