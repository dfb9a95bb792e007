package com.dranotix.purchase.internal.ui.checkout.entity

import com.google.gson.annotations.SerializedName

/** One ticket line of the order the checkout page reported. */
data class OrderDataItem(
    @SerializedName("ticketTypeID")
    val ticketTypeID: String?,
    @SerializedName("ticketTypeName")
    val ticketTypeName: String?,
    @SerializedName("basePrice")
    val basePrice: Double?,
    @SerializedName("convenienceFee")
    val convenienceFee: Double?,
    @SerializedName("facilityFee")
    val facilityFee: Double?,
    @SerializedName("tax")
    val tax: Double?,
    @SerializedName("quantity")
    val quantity: Int?
)

/** A link the checkout page asks the app to open in the in-app browser. */
data class ExternalCheckoutUrl(
    @SerializedName("url")
    val url: String?
)
