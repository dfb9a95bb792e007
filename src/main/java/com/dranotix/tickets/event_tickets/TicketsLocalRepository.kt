package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

/**
 * Keeps each event's tickets on the device, for showing them offline.
 */
interface TicketsLocalRepository {
    suspend fun persistTickets(eventInfo: EventInfo, tickets: List<EventTicket>, orderId: String, memberId: String, ticketType: String): Boolean

    suspend fun loadTickets(eventInfo: EventInfo, orderId: String, memberId: String, ticketType: String): List<EventTicket>
}
