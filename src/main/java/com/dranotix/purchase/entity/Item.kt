package com.dranotix.purchase.entity

/** One ticket line of a purchase order. */
data class Item(
    val identifier: String?,
    val name: String?,
    val price: Double?,
    val convenienceFee: Double?,
    val facilityFee: Double?,
    val tax: Double?,
    val quantity: Int?,
    val variant: String?,
    val productClass: String?
)

/** One ticket line of an order the international checkout reported. */
data class ICCPItem(
    val ticketTypeID: String?,
    val ticketTypeName: String?,
    val basePrice: Double?,
    val quantity: Int?
)
