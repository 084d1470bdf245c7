// Stand-ins for the host revenue SDK's pay beans.
package com.yy.mobile.framework.revenuesdk.payapi.bean

class ProductInfo

class PurchaseInfo(val data: String?, val signature: String?)
