package com.dranotix.foundation.entity.cart

import com.google.gson.annotations.SerializedName
import com.dranotix.foundation.entity.transaction.ProductItem

/** Cart totals a page reported when tickets were added to the cart. */
data class Cart(
    val totalAmount: Double?,
    val tax: Double?,
    val shipping: Double?,
    val currency: String?
)

/** The web page's add-to-cart event (unified analytics layer). */
data class AddToCartEvent(
    @SerializedName("cart")
    val cart: WebCart?
)

data class WebCart(
    @SerializedName("total")
    val total: WebCartTotal?,
    @SerializedName("item")
    val products: List<ProductItem>?
)

data class WebCartTotal(
    @SerializedName("cartTotal")
    val transactionTotal: Double?,
    @SerializedName("tax")
    val tax: Double?,
    @SerializedName("shipping")
    val shipping: Double?,
    @SerializedName("currency")
    val currency: String?
)
