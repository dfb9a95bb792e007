package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the id of the ticket whose wallet save waits for the Google account binding that the ticket
 * screens start in a custom tab.
 */
object TicketGoogleBinding {
    val handler = Handler()

    class Handler {
        private val pendingTicketId = MutableStateFlow<String?>(null)
        val ticketId: StateFlow<String?> get() = pendingTicketId

        fun sendTicketId(ticketId: String) {
            pendingTicketId.value = ticketId
        }
    }
}
