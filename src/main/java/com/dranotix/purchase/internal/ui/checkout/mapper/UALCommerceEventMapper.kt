/*
 * Builds UALCommerceEvent objects, either from discovery-layer cart, transaction and product data
 * or from an ICCPTransaction. fromParams picks a currency, converts each part through the private
 * from* helpers into the foundation entity types, and passes them with the custom attributes to
 * the event constructor. The mapper holds no state, so its calls can come in any order.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.ICCPTransaction
import com.dranotix.purchase.entity.UALCommerceEvent

/**
 * Internal mapper used to map UALCommerceEvent and its properties
 */
class UALCommerceEventMapper() {

    fun fromParams(eventType: UALCommerceEvent.EventType,
                   cart: Cart?,
                   products: List<Product>,
                   transaction: Transaction?,
                   customAttributes: Map<String, String>): UALCommerceEvent {
        // Cart currency wins; the transaction's currency is used only when the cart or its
        // currency is null, and if both are missing, currency stays null.
        val currency: String? = cart?.currency ?: transaction?.currency
        val publicLibraryCart = fromCart(cart)
        val publicLibraryTransaction = fromTransaction(transaction)
        val publicLibraryProducts = fromProductList(products)

        // The fifth argument, which fromICCPTransaction fills, stays null here.
        return UALCommerceEvent(eventType, currency, publicLibraryCart, publicLibraryTransaction,
            null, publicLibraryProducts, customAttributes)
    }

    private fun fromCart(cart: Cart?): com.dranotix.foundation.entity.cart.Cart? {
        return cart?.let {
            com.dranotix.foundation.entity.cart.Cart(it.totalAmount, it.tax, it.shipping, it.currency)
        }
    }

    private fun fromTransaction(transaction: Transaction?): com.dranotix.foundation.entity.transaction.Transaction? {
        return transaction?.let {
            com.dranotix.foundation.entity.transaction.Transaction(it.transactionId, it.totalAmount, it.tax, it.shipping, it.currency)
        }
    }

    private fun fromProductList(products: List<Product>): List<com.dranotix.foundation.entity.transaction.Product> {
        return products.map { product ->
            com.dranotix.foundation.entity.transaction.Product(
                product.name,
                product.id,
                product.price,
                product.quantity,
                product.category,
                null,
                product.variant,
                product.attributes
            )
        }
    }

    /**
     * Only the ICCP transaction and its currency code are filled; cart and transaction are null
     * and the products and custom attributes are empty.
     */
    internal fun fromICCPTransaction(iccpTransaction: ICCPTransaction): UALCommerceEvent {
        return UALCommerceEvent(UALCommerceEvent.EventType.ICCPTransaction,
            iccpTransaction.currencyCode,
            null,
            null,
            iccpTransaction,
            listOf(),
            mapOf())
    }
}
