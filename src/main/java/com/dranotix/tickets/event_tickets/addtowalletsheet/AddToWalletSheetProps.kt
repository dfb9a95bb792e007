/*
 * Defines shared add-to-wallet sheet settings: initialize stores the tickets and flags, and the
 * read-only properties return them. availableTickets is nullable so it can be read before
 * initialize is called.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

interface AddToWalletSheetProps {
    fun initialize(
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        disableAddToWalletAssignMessaging: Boolean,
        isAssignEnabled: Boolean
    )
    val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?
    val disableAddToWalletAssignMessaging: Boolean
    val isAssignEnabled: Boolean
}
