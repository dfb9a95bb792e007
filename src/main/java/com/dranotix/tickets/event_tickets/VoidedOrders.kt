package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/** Puts an entry for the event's voided orders in front of its tickets, when it has any. */
interface VoidedOrderAdder {
    fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}

/**
 * Builds the single ticket entry that stands for an event's voided orders: it carries the event
 * and the voided order ids so the ticket screen can show the orders as cancelled.
 */
class VoidTicketMapper {
    fun map(
        voidedOrders: List<TmxEventTicketsResponseBody.HostVoidedOrder>,
        eventInfo: TmxEventListModel.EventInfo
    ): TmxEventTicketsResponseBody.EventTicket = TmxEventTicketsResponseBody.EventTicket().apply {
        isVoidedOrder = true
        mEventId = eventInfo.mEventId
        mEventName = eventInfo.mEventName
        mEventDate = eventInfo.mEventDate
        mOrderId = voidedOrders.firstOrNull()?.mOrderId
        displayOrderId = voidedOrders.firstOrNull()?.mDisplayOrderId
        voidedOrderIds = voidedOrders.mapNotNull { it.mDisplayOrderId ?: it.mOrderId }
    }
}

/** Gives the event's host orders the encoded order ids that came with their tickets. */
interface EncodedOrderSetter {
    fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}
