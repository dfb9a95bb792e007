/*
 * Purchase types for discovery pages: Transaction and Product hold flat values, while the Web* and
 * Product* classes mirror the nested JSON the page sends, with keys fixed by @SerializedName.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

/** A purchase a discovery page reported. */
data class Transaction(
    val transactionId: String?,
    val totalAmount: Double?,
    val tax: Double?,
    val shipping: Double?,
    val currency: String?
)

/**
 * price and quantity are non-null here, unlike the nullable price and totals in the parsed
 * classes.
 */
data class Product(
    val name: String?,
    val id: String?,
    val variant: String?,
    val category: String?,
    val price: Double,
    val quantity: Int,
    val attributes: Map<String, String>
)

data class WebTransaction(
    @SerializedName("transactionID")
    val transactionID: String?,
    @SerializedName("total")
    val total: WebTransactionTotal?,
    @SerializedName("item")
    val products: MutableList<ProductItem>?
)

data class WebTransactionTotal(
    @SerializedName("transactionTotal")
    val transactionTotal: Double?,
    @SerializedName("tax")
    val tax: Double?,
    @SerializedName("shipping")
    val shipping: Double?,
    @SerializedName("currency")
    val currency: String?
)

/**
 * Gson ignores Kotlin nullability, so a missing quantity reads as 0 and a missing productInfo as
 * null despite its type.
 */
data class ProductItem(
    @SerializedName("productInfo")
    val productInfo: ProductInfo,
    @SerializedName("price")
    val price: ProductPrice?,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("category")
    val category: Category?
)

data class ProductInfo(
    @SerializedName("productID")
    val productID: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("productVariant")
    val productVariant: String?
)

/**
 * basePrice sits inside a "price" object on each item.
 */
data class ProductPrice(
    @SerializedName("basePrice")
    val basePrice: Double?
)
