/*
 * Purchase types at two levels: Transaction and Product are the flat values the host app receives,
 * while TransactionEvent and the Web* and Product* classes mirror the nested JSON the page sends,
 * with @SerializedName fixing each key. Every parsed field is nullable, so a payload missing any
 * key still parses, with nulls in those places.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

/** A completed purchase as the host app receives it. */
data class Transaction(
    val transactionId: String?,
    val totalAmount: Double?,
    val tax: Double?,
    val shipping: Double?,
    val currency: String?
)

/** One purchased product; [attributes] holds the page's remaining product fields. */
data class Product(
    val name: String?,
    val id: String?,
    val price: Double?,
    val quantity: Int?,
    val category: String?,
    val brand: String?,
    val variant: String?,
    val attributes: Map<String, String>
)

/** The web page's transaction event (unified analytics layer). */
data class TransactionEvent(
    @SerializedName("transaction")
    val transaction: WebTransaction?
)

/**
 * The id key is spelled "transactionID", and the products list sits under "item".
 */
data class WebTransaction(
    @SerializedName("transactionID")
    val transactionID: String?,
    @SerializedName("total")
    val total: WebTransactionTotal?,
    @SerializedName("item")
    val products: List<ProductItem>?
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
 * One entry of "item"; price and category arrive as small objects, not bare values.
 */
data class ProductItem(
    @SerializedName("productInfo")
    val productInfo: ProductInfo?,
    @SerializedName("price")
    val price: ProductPrice?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("category")
    val category: ProductCategory?
)

/**
 * Holds the id, name and variant together under the item's "productInfo" key.
 */
data class ProductInfo(
    @SerializedName("productID")
    val productID: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("productVariant")
    val productVariant: String?
)

data class ProductPrice(
    @SerializedName("basePrice")
    val basePrice: Double?
)

data class ProductCategory(
    @SerializedName("primaryCategory")
    val primaryCategory: String?
)
