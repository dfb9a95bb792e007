/*
 * Holds a ticket and a column count. The event ID comes from discoEventId for HOST-sourced tickets
 * and from eventId otherwise, and either may be null.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource

class TmxTicketDetailsModel(
    val ticketData: EventTicket,
    val columnCount: Int
) {

    fun getTicketEventID(): String? {
        return (if (ticketData.source == EventSource.HOST) ticketData.discoEventId else ticketData.eventId)
    }
}
