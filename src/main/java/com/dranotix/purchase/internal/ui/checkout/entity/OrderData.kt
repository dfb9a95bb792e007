/*
 * Order details for checkout, read from and written to JSON with Gson, where each property is
 * bound to its JSON key by the SerializedName annotation rather than by its Kotlin name.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent or null JSON key simply leaves that property null, and
 * callers must null-check each field. Four property names differ from their keys: basePriceTotal
 * maps to baseTotal, promoterID to promoterIdentifier, productVariant to ticketType, and items to
 * orderDataItems. Renaming a property therefore keeps the JSON format unchanged, but editing an
 * annotation string changes which key is read and written.
 */
data class OrderData(
    @SerializedName("orderID")
    val orderID: String?,

    @SerializedName("isResale")
    val isResale: Boolean?,
    @SerializedName("ticketQuantity")
    val ticketQuantity: Int?,
    @SerializedName("basePriceTotal")
    val baseTotal: Double?,
    @SerializedName("grandTotal")
    val grandTotal: Double?,
    @SerializedName("currencyCode")
    val currencyCode: String?,
    @SerializedName("artistID")
    val artistID: String?,
    @SerializedName("artistName")
    val artistName: String?,
    @SerializedName("billingCountry")
    val billingCountry: String?,
    @SerializedName("billingPostalCode")
    val billingPostalCode: String?,
    @SerializedName("billingStateProvince")
    val billingStateProvince: String?,
    @SerializedName("eventID")
    val eventID: String?,
    @SerializedName("eventName")
    val eventName: String?,
    @SerializedName("majorCategoryID")
    val majorCategoryID: String?,
    @SerializedName("majorCategoryName")
    val majorCategoryName: String?,
    @SerializedName("minorCategoryID")
    val minorCategoryID: String?,
    @SerializedName("minorCategoryName")
    val minorCategoryName: String?,
    @SerializedName("orderDateTime")
    val orderDateTime: String?,
    @SerializedName("orderProcessingFee")
    val orderProcessingFee: Double?,
    @SerializedName("shippingTotal")
    val shippingTotal: Double?,
    @SerializedName("taxTotal")
    val taxTotal: Double?,
    @SerializedName("venueID")
    val venueID: String?,
    @SerializedName("venueName")
    val venueName: String?,
    @SerializedName("promoterID")
    val promoterIdentifier: String?,
    @SerializedName("edpType")
    val edpType: String?,
    @SerializedName("productVariant")
    val ticketType: String?,
    @SerializedName("paymentMethod")
    val paymentMethod: String?,
    @SerializedName("shippingMethod")
    val shippingMethod: String?,
    @SerializedName("items")
    val orderDataItems: List<OrderDataItem>?
)
