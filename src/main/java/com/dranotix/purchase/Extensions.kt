/*
 * Extension functions that convert foundation cart, transaction and product entities into the
 * discovery data types, plus a GMT date formatter.
 */
package com.dranotix.purchase

import com.dranotix.foundation.entity.cart.Cart as FoundationCart
import com.dranotix.foundation.entity.transaction.Product as FoundationProduct
import com.dranotix.foundation.entity.transaction.Transaction as FoundationTransaction
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product as DiscoveryProduct
import com.dranotix.mobile.discovery.data.transaction.Transaction

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Uses the US locale and GMT whatever the device settings are, with two spaces between the date
 * and the time and a trailing " GMT".
 */
fun Date.toGMT() : String {
    val formatter = SimpleDateFormat("dd MMM yyyy  HH:mm:ss", Locale.US)
    formatter.timeZone = TimeZone.getTimeZone("GMT")
    return "${formatter.format(this)} GMT"
}

fun FoundationCart.toDiscoveryCart(): Cart {
    // Arguments are positional, so their order must match the discovery Cart constructor.
    return Cart(totalAmount, tax, shipping, currency)
}

fun FoundationTransaction.toDiscoveryTransaction(): Transaction {
    return Transaction(
        transactionId,
        totalAmount,
        tax,
        shipping,
        currency
    )
}

fun List<FoundationProduct>.toDiscoveryProductList(): List<DiscoveryProduct> {
    return this.map { mapFromPurchaseProduct(it) }
}

fun mapFromPurchaseProduct(product: FoundationProduct): DiscoveryProduct {
    // A null price or quantity becomes 0.0 or 0, so discovery products never carry nulls for these
    // fields.
    return DiscoveryProduct(product.name, product.id, product.variant, product.category, product.price ?: 0.0,
        product.quantity ?: 0, product.attributes)
}
