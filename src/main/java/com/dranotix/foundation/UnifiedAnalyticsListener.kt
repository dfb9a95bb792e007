package com.dranotix.foundation

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction

/** Receives what a web page reported through the unified analytics layer (page views, actions, sales). */
interface UnifiedAnalyticsListener {
    fun didViewPage(pageView: Map<String, String>)

    fun didPerformActionWith(action: Map<String, String>)

    fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>)

    fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>)
}
