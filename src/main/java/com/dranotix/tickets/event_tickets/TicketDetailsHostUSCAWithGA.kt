package com.dranotix.tickets.event_tickets

/**
 * The seat location row of a general admission host ticket in the US or Canada: only its section label.
 */
data class TicketDetailsHostUSCAWithGA(val section: String?)
