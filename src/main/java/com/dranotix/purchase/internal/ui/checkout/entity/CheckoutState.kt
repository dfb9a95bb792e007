/*
 * Lists the states a checkout can report: pending, canceled or cart time expired.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

enum class CheckoutState {
    CHECKOUT_PENDING,
    CHECKOUT_CANCELED,
    CART_TIME_EXPIRED
}
