package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * Set by the host app to hear about the member's events each time the event list is loaded.
 */
interface TicketsOrderDelegate {
    fun didUpdateEvents(events: List<TmxEventListResponseBody.TmEvent>)

    /** Told the orders of the event whose tickets were just opened. */
    fun didUpdateTickets(eventOrders: EventOrders) {}
}
