package com.dranotix.purchase.action

/**
 * Enum describing various reasons why checkout ended either with a success or failure.
 *
 */
enum class TMCheckoutEndReason {
    /**
     * The user dismissed the checkout.
     */
    UserDismissedCheckout,

    /**
     * There was an error retrieving or updating the cart,
     */
    CheckoutCartError,

    /**
     * The user was not logged in.
     */
    CheckoutCartNotLoggedIn,

    /**
     * The cart timer expired.
     */
    CartTimerExpired,

    /**
     * The user completed purchase of offers.
     */
    UserCompletedPurchase
}
