package com.dranotix.purchase.action

/**
 * Reference to subpages in TM Purchase UI
 */
enum class TMPurchaseSubPage {
    /**
     * Mobile smart queue in the EDP
     */
    EdpSmartQueue,

    /**
     * List view in EDP view.
     */
    EdpListView,

    /**
     * Seat map in EDP view.
     */
    EdpSeatMap,

    /**
     * Tapping on an offer card.
     */
    EdpOfferCard,

    /**
     * Upsell page in the checkout flow
     */
    CartUpsells,

    /**
     * Shipping page in the checkout flow
     */
    CartShipping,

    /**
     * Billing page in the checkout flow
     */
    CartBilling,

    /**
     * Completion page in the checkout flow.  Not to be mistaken with `CheckoutBegan` with `TMTicketSelectionEndReason`
     */
    CartComplete,

    /**
     * External URL opened.
     */
    CartExternalURL
}
