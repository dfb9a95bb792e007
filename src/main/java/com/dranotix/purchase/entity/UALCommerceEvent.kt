/*
 * Bundles one commerce event, where eventType signals which nullable payload (cart,
 * transactionData or iccpTransaction) applies; no check here ensures that payload is set.
 */
package com.dranotix.purchase.entity

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction

class UALCommerceEvent(
    val eventType: EventType,
    val currency: String?,
    val cart: Cart?,
    val transactionData: Transaction?,
    val iccpTransaction: ICCPTransaction?,
    val productList: List<Product>,
    val customAttributes: Map<String, String>,
) {
    enum class EventType {
        Transaction,
        ICCPTransaction,
        AddToCart
    }
}
