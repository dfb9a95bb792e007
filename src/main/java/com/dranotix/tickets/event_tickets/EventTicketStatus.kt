package com.dranotix.tickets.event_tickets

/**
 * Where a ticket stands for the owner; orders the tickets of an event (EventTicketsSorter).
 */
internal enum class EventTicketStatus {
    REGULAR, UPSELL, SENT, LISTED, CLAIMED, SOLD, VOIDED, CANCELED
}
