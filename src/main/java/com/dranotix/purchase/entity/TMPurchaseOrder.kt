/*
 * Holds one purchase order as an immutable record: event, attraction and venue identifiers and
 * names, ticket count, currency and monetary totals as Double, line items, and billing, payment
 * and shipping details.
 */
package com.dranotix.purchase.entity

import com.dranotix.discoveryapi.models.DiscoveryEvent
import java.util.Date

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * named arguments; as a data class it derives equals, hashCode, toString and copy from all
 * properties, items and discoveryEvent included.
 */
data class TMPurchaseOrder(
    val identifier: String? = null,
    val date: Date? = null,
    val discoveryEvent: DiscoveryEvent? = null,
    val eventIdentifier: String? = null,
    val eventName: String? = null,
    val attractionIdentifier: String? = null,
    val attractionName: String? = null,
    val venueIdentifier: String? = null,
    val venueName: String? = null,
    val majorCategoryName: String? = null,
    val minorCategoryName: String? = null,
    val promoterIdentifier: String? = null,
    val edpType: String? = null,
    val isResale: Boolean? = null,
    val ticketQuantity: Int? = null,
    val currencyCode: String? = null,
    val basePriceTotal: Double? = null,
    val shippingTotal: Double? = null,
    val orderProcessingFeeTotal: Double? = null,
    val upsellTotal: Double? = null,
    val voucherDiscountTotal: Double? = null,
    val taxTotal: Double? = null,
    val grandTotal: Double? = null,
    val items: List<Item>? = null,
    val billingCountry: String? = null,
    val billingPostalCode: String? = null,
    val billingStateProvince: String? = null,
    val paymentMethod: String? = null,
    val shippingMethod: String? = null,
    val ticketType: String? = null,
    val jsonResponse: String? = null
)
