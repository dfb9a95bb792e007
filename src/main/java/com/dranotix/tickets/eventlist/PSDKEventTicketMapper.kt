package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/** The host app receives each ticket as the server described it. */
fun convertToPSDKEventTicket(ticket: TmxEventTicketsResponseBody.EventTicket): TmxEventTicketsResponseBody.EventTicket = ticket
