/*
 * Enumerates three purchase states; none carries data, so each is only a name.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

internal enum class PurchaseState {
    TicketSelection,
    Favorite,
    Checkout
}
