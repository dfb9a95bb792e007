/*
 * Cart types for discovery pages: Cart holds flat totals, while WebCart and WebCartTotal mirror
 * the page's JSON, with a "total" object and an "item" list.
 */
package com.dranotix.mobile.discovery.data.cart

import com.google.gson.annotations.SerializedName
import com.dranotix.mobile.discovery.data.transaction.ProductItem

/** Cart totals a discovery page reported. */
data class Cart(
    val totalAmount: Double?,
    val tax: Double?,
    val shipping: Double?,
    val currency: String?
)

data class WebCart(
    @SerializedName("total")
    val total: WebCartTotal?,
    @SerializedName("item")
    val products: MutableList<ProductItem>?
)

/**
 * The amount key is "cartTotal", not "transactionTotal".
 */
data class WebCartTotal(
    @SerializedName("cartTotal")
    val cartTotal: Double?,
    @SerializedName("tax")
    val tax: Double?,
    @SerializedName("shipping")
    val shipping: Double?,
    @SerializedName("currency")
    val currency: String?
)
