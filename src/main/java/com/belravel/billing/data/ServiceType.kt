package com.belravel.billing.data

/** The fields of a Play purchase (its original JSON) that the receipt carries to the server. */
data class ServiceType(
    val orderId: String? = null,
    val packageName: String? = null,
    val productId: String? = null,
    val purchaseTime: Long = 0,
    val purchaseToken: String? = null,
    val autoRenewing: Boolean = false
)
