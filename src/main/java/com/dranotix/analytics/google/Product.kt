/*
 * Holds one product's optional details and exposes non-null views that fall back to an empty
 * string, 0 or 0.0; for example, a null quantity reads as 0 through productQuantity.
 */
package com.dranotix.analytics.google

data class Product(
    val name: String?,
    val id: String?,
    val currency: String?,
    val quantity: Int?,
    val feeTotal: Double?,
    val basePrice: Double?,
    val majorCategory: String?,
    val ticketType: String?
) {
    val productName: String
        get() = name ?: ""

    val productId: String
        get() = id ?: ""

    val productCurrency: String
        get() = currency ?: ""

    val productQuantity: Int
        get() = quantity ?: 0

    val productFeeTotal: Double
        get() = feeTotal ?: 0.0

    val productBasePrice: Double
        get() = basePrice ?: 0.0
}
