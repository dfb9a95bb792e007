/*
 * Converts loosely typed analytics maps and web event objects into flat string maps and entity
 * objects for reporting. The clean functions turn values into strings and drop some keys or
 * empty-looking values; cleanMap, cleanTransaction and cleanAddToCart also prefix every key with
 * "digitalData.". getTransaction and getCart build a Transaction or Cart only when the event has a
 * total with a non-blank currency. cleanProductsList finds each product's entry in a flattened
 * attribute map by productID and gathers that entry's sibling attributes into a per-product map.
 */
package com.dranotix.foundation

import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.ProductItem
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.foundation.entity.transaction.TransactionEvent

object UalUtils {

    /**
     * Drops null, "", the string "null" and any value whose text is "[]", such as an empty list.
     * For example, {a=null, b=[], c=5} becomes {digitalData.c=5}.
     */
    fun cleanMap(map: Map<String, Any?>): Map<String, String> = map
            .filter { it.value != null && it.value != "" && it.value != "null" && it.value.toString() != "[]" }
            .mapValues { it.value?.toString() ?: "" }
            .mapKeys { "digitalData.${it.key}" }

    /**
     * Keys are not prefixed here, so the filter only matches keys that already start with
     * "digitalData."; null values become "".
     */
    fun cleanPageView(map: Map<String, Any?>): Map<String, String> = map
            .filter { !it.key.startsWith("digitalData.page.attributes.discovery") }
            .mapValues { it.value?.toString() ?: "" }

    /**
     * Nothing is dropped: null values become "" and keys are kept unchanged.
     */
    fun cleanAction(map: Map<String, Any?>): Map<String, String> = map
            .mapValues { it.value?.toString() ?: "" }

    /**
     * appPlatform is added before prefixing, so it ends up as "digitalData.appPlatform" and
     * replaces any incoming appPlatform value; nulls stay as "".
     */
    fun cleanTransaction(map: Map<String, Any?>): Map<String, String> = map
            .mapValues { it.value?.toString() ?: "" }
            .plus(Pair("appPlatform", "CCP"))
            .mapKeys { "digitalData.${it.key}" }

    /**
     * Filters run on unprefixed keys. They remove every cart.total entry and every cart.item entry
     * except two fields of the first item, so "cart.item[1].productInfo.productVariant" is
     * dropped. Empty-looking values are then removed, as in cleanMap.
     */
    fun cleanAddToCart(map: Map<String, Any?>): Map<String, String> = map
            .filter { !it.key.startsWith("cart.total.") }
            .filter { !it.key.startsWith("cart.item") || it.key == "cart.item[0].productInfo.productVariant" || it.key == "cart.item[0].productInfo.productClass" }
            .filter { it.value != null && it.value != "" && it.value != "null" && it.value.toString() != "[]" }
            .mapValues { it.value?.toString() ?: "" }
            .plus(Pair("appPlatform", "CCP"))
            .mapKeys { "digitalData.${it.key}" }

    fun getTransaction(transactionEvent: TransactionEvent?): Transaction? =
            transactionEvent?.transaction?.let { webTransaction ->
                if (webTransaction.transactionID.isNullOrBlank()
                        || webTransaction.total == null
                        || webTransaction.total.currency == null
                        || webTransaction.total.currency.isNullOrBlank()
                ) {
                    // This returns from getTransaction itself, because let is inline.
                    return null
                }
                return@let Transaction(webTransaction.transactionID,
                        webTransaction.total.transactionTotal,
                        webTransaction.total.tax,
                        webTransaction.total.shipping,
                        webTransaction.total.currency)
            }

    fun cleanProductsList(
            products: List<ProductItem>?,
            flatAttributes: Map<String, Any?>
    ): List<Product> {
        var cleanProducts: MutableList<Product> = mutableListOf()
        products?.forEach { product ->
            if (product.productInfo?.productID == null) return@forEach

            val productValue = product.productInfo?.productID
            // Matching uses equals, so the stored value must equal productID with the same type.
            // If several entries match, the first in the map's iteration order wins.
            val key = flatAttributes.entries.firstOrNull {
                it.key.endsWith(".productInfo.productID") && it.value == productValue
            }?.key
            var productInfo = mapOf<String, String>()

            if (key != null) {
                // Keeps everything up to and including the last dot, so
                // "p[2].productInfo.productID" gives "p[2].productInfo.".
                val productKeyPrefix = key.substring(0, key.lastIndexOf(".") + 1)

                // Sibling keys are reduced to their last segment, so "p[2].productInfo.sku"
                // becomes "productInfo.sku". Keys that share a last segment overwrite one another.
                productInfo = flatAttributes
                        .filter { it.key.startsWith(productKeyPrefix) && it.key != productKeyPrefix }
                        .filter {
                            // These three fields already go into Product's own fields.
                            !it.key.endsWith(".productID")
                                    && !it.key.endsWith(".productName")
                                    && !it.key.endsWith(".productVariant")
                        }
                        .mapKeys { "productInfo.${it.key.substringAfterLast(".")}" }
                        .filter { it.value != null && it.value != "" && it.value != "null" && it.value.toString() != "[]" }
                        .mapValues { it.value?.toString() ?: "" }
            }

            // A missing price becomes 0.0. If no matching key was found, productInfo stays empty.
            val cleanProduct = Product(
                    product.productInfo?.productName,
                    product.productInfo?.productID,
                    product.price?.basePrice ?: 0.0,
                    product.quantity,
                    product.category?.primaryCategory,
                    null,
                    product.productInfo?.productVariant,
                    productInfo
            )

            cleanProducts.add(cleanProduct)
        }
        return cleanProducts
    }

    /**
     * Works like getTransaction but does not require a transaction ID.
     */
    fun getCart(cartEvent: AddToCartEvent?): Cart? =
            cartEvent?.cart?.let { webCart ->
                if (webCart.total == null
                        || webCart.total.currency == null
                        || webCart.total.currency.isNullOrBlank()
                ) {
                    // This returns from getCart itself, because let is inline.
                    return null
                }

                return@let Cart(webCart.total.transactionTotal,
                        webCart.total.tax,
                        webCart.total.shipping,
                        webCart.total.currency)
            }

}
