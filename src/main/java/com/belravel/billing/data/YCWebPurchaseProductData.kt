package com.belravel.billing.data

/** The product that the web page asks to buy (ycSSOInAppPurchase): its id and "RECURRING"/"ONE_TIME" type. */
data class YCWebPurchaseProductData(
    val productId: String = "",
    val productType: String = ""
)
