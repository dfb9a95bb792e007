/*
 * Turns analytics payloads posted from a web page into string maps and summary models for a
 * listener. The clean functions take JSON already flattened into dotted keys and turn values into
 * strings; all but cleanAction prefix keys with "digitalData.", and only cleanMap and
 * cleanAddToCart drop empty values. getTransaction and getCart build a model only when the
 * required totals are present, and a null result tells callers to drop the event.
 * cleanProductsList pairs each parsed product with its flattened entries by matching the product
 * ID.
 */
package com.dranotix.mobile.discovery.analytics

import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.ProductItem
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent

class UalUtils {
    companion object {
        // parse
        fun cleanMap(map: Map<String, Any?>): Map<String, String> {
            return map
                    .filterValues { isValidValue(it) }
                    .mapValues { stringValue(it.value) }
                    .mapKeys { "digitalData.${it.key}" }
        }

        /**
         * Keeps every key unchanged and unprefixed; null values become empty strings instead of
         * being dropped.
         */
        fun cleanAction(map: Map<String, Any?>): Map<String, String> {
            return map
                    .mapValues { stringValue(it.value) }
        }

        /**
         * No value filtering here, so nulls arrive as empty strings. The platform pair is added
         * before prefixing, so it lands as "digitalData.appPlatform" and replaces any incoming
         * appPlatform value.
         */
        fun cleanTransaction(map: Map<String, Any?>): Map<String, String> {
            return map
                    .mapValues { stringValue(it.value) }
                    .plus("appPlatform" to "CCP")
                    .mapKeys { "digitalData.${it.key}" }
        }

        /**
         * Removes all cart totals and every key starting with "cart.item" except the first item's
         * variant and class; per-product details are passed separately as the products list.
         */
        fun cleanAddToCart(map: Map<String, Any?>): Map<String, String> {
            return map
                    .filterKeys { !it.startsWith("cart.total.") }
                    .filterKeys { !it.startsWith("cart.item") || it == "cart.item[0].productInfo.productVariant" || it == "cart.item[0].productInfo.productClass" }
                    .filterValues { isValidValue(it) }
                    .mapValues { stringValue(it.value) }
                    .plus("appPlatform" to "CCP")
                    .mapKeys { "digitalData.${it.key}" }
        }

        /**
         * Comparing the string form with "[]" also rejects empty collections, such as an empty
         * JSON array left in the flattened map.
         */
        private fun isValidValue(it: Any?) = it != null && it != "" && it != "null" && it.toString() != "[]"

        private fun stringValue(it: Any?) = it?.toString() ?: ""

        // model
        fun getTransaction(transactionEvent: TransactionEvent?): Transaction? {
            val transaction = transactionEvent?.transaction
            // Requires a non-blank ID, a total object and a non-blank currency; the individual
            // amounts may still be null.
            if (transaction?.transactionID.isNullOrBlank() || transaction?.total == null || transaction.total.currency.isNullOrBlank()) {
                return null
            }
            return Transaction(
                    transactionId = transaction?.transactionID,
                    totalAmount = transaction?.total?.transactionTotal,
                    tax = transaction?.total?.tax,
                    shipping = transaction?.total?.shipping,
                    currency = transaction?.total?.currency)
        }

        fun cleanProductsList(products: MutableList<ProductItem>?, flatAttributes: Map<String, Any>): MutableList<Product> {
            val productsList = mutableListOf<Product>()
            products?.forEach { it ->
                val productId = it?.productInfo?.productID
                if (productId != null) {
                    // Finds the flattened entry holding this product's ID; if two products share
                    // an ID, both resolve to the first match and so get the same attributes.
                    val productPair = flatAttributes.entries.firstOrNull { it.key.endsWith(".productInfo.productID") && it.value == productId }
                    // flattened key prefix shared by all attributes of this product
                    val productKey = productPair?.let { p ->
                        val lastPeriodIndex = p.key.lastIndexOf(".")
                        // Keeps the key up to and including its last dot, e.g.
                        // "transaction.products[1].productInfo.productID" gives
                        // "transaction.products[1].productInfo.".
                        p.key.substring(0, lastPeriodIndex + 1)
                    }
                    // Collects the remaining fields under that prefix as "productInfo." plus the
                    // last key segment, e.g. "...productInfo.size" = "M" becomes
                    // "productInfo.size" = "M"; deeper keys keep only their last segment, so
                    // clashing ones overwrite each other. No matching entry yields an empty map.
                    val extraOptions = productKey?.let { p ->
                        flatAttributes
                                .filter { e -> e.key.startsWith(p) && e.key != p }
                                .filter { e -> !e.key.endsWith(".productID") && !e.key.endsWith(".productName") && !e.key.endsWith(".productVariant") }
                                .mapKeys { e -> "productInfo.${e.key.substringAfterLast(".")}" }
                                .filterValues { v -> isValidValue(v) }
                                .mapValues { v -> stringValue(v.value) }
                    } ?: mapOf<String, String>()

                    // Products without an ID were skipped above; a missing price becomes 0.0.
                    productsList.add(Product(
                            name = it.productInfo.productName,
                            id = it.productInfo.productID,
                            variant = it.productInfo.productVariant,
                            category = it.category?.primaryCategory ?: null,
                            price = it.price?.basePrice ?: 0.0,
                            quantity = it.quantity,
                            attributes = extraOptions)
                    )
                }
            }
            return productsList
        }

        /**
         * Same gate as getTransaction minus the ID: needs a cart, a total and a non-blank
         * currency.
         */
        fun getCart(cartEvent: AddToCartEvent?): Cart? {
            val cart = cartEvent?.cart
            if (cart != null
                    && cart.total != null
                    && !cart?.total?.currency.isNullOrBlank()) {
                return Cart(cart?.total?.cartTotal,
                        tax = cart?.total?.tax,
                        shipping = cart?.total?.shipping,
                        currency = cart?.total?.currency)
            }
            return null
        }
    }
}
