package com.belravel.billing.data

/** A purchase receipt: the store it came from ("GOOGLE_PLAY") and the purchase. */
data class ReceiptInfo(
    val type: String,
    val data: ServiceType
)
