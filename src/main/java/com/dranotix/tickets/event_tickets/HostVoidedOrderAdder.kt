package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * Adds a voided order ticket at the start of the tickets list in case the response contains any voided orders.
 */
class HostVoidedOrderAdder(
    val eventInfo: TmxEventListModel.EventInfo,
    private val voidMapper: VoidTicketMapper
) : VoidedOrderAdder {
    override fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        // An empty voided-orders list is treated like null and adds nothing.
        eventTickets.voidedOrders?.takeIf { it.isNotEmpty() }?.let {
            // The voided-order entry goes to index 0 so it shows before all real tickets; a null
            // list is replaced by a new one holding only that entry.
            eventTickets.tickets?.add(0, voidMapper.map(it, eventInfo)) ?: run {
                eventTickets.tickets = mutableListOf(voidMapper.map(it, eventInfo))
            }
        }
    }
}
