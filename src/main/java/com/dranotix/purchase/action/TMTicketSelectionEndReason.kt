package com.dranotix.purchase.action

/**
 * Various reasons why the SDK closed the ticket selection View.
 */
enum class TMTicketSelectionEndReason {
    /**
     * The user dismissed the ticket selection.
     */
    UserDismissedTicketSelection,

    /**
     * An error occurred while attempting to show hot purchase screen.
     */
    TicketSelectionError,

    /**
     * Either the event ID is invalid or does not exist.
     */
    EventIdentifierInvalid,

    /**
     * The checkout flow began.
     */
    CheckoutBegan,

    /**
     * The SDK detected the cart is in maintenance mode.
     */
    MaintenanceMode,

    /**
     * The user was redirected to the event browsing screen.
     */
    RedirectedToEventBrowsing
}
