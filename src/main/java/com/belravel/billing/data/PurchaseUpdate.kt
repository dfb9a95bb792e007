package com.belravel.billing.data

/** The body posted to the subscription server when a purchase is made or found. */
data class PurchaseUpdate(
    val receiptInfo: ReceiptInfo
)
