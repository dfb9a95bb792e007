package com.dranotix.tickets.event_tickets

/**
 * Texts that seat suppression shows: the default labels and the ones to display for a ticket.
 */
interface SeatSupressionLabels {
    val generalAdmission: String?
    val defaultSectionLabel: String?
    val defaultRowLabel: String?
    val defaultSeatLabel: String?
    val displaySectionLabel: String?
    val displayRowLabel: String?
    val displaySeatLabel: String?
}
