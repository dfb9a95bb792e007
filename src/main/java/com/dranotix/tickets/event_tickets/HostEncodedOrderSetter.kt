/*
 * Fills in missing encoded order ids on the event's host orders, using data from a fetched tickets
 * response. The id is looked up first among voided orders and then among tickets.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder

class HostEncodedOrderSetter(val eventInfo: EventInfo) : EncodedOrderSetter {
    override fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        // Only host orders whose encoded id is null or blank are changed, and a null host order
        // list does nothing.
        eventInfo.mHostOrders
            ?.filter { it.mEncodedOrderId.isNullOrBlank() }
            ?. forEach { hostOrder ->
                // Prefer the voided order's encoded id; fall back to the matching ticket's
                val finalEncodedOrderId  = eventTickets.voidedOrders
                    ?.firstOrNull { voidedOrder -> containsOrderId(voidedOrder.mOrderId, hostOrder) }
                    ?.mEncodedOrderId
                    .takeIf { !it.isNullOrBlank() }
                    ?: eventTickets.tickets
                        ?.firstOrNull { ticket -> containsOrderId(ticket.mOrderId, hostOrder) }
                        ?.mEncodedOrderId

                // If neither lookup finds an id, the host order's encoded id is set to null, even
                // if it was blank before.
                hostOrder.mEncodedOrderId = finalEncodedOrderId
            }
    }

    /**
     * Matches on either the current or the legacy order id, so a null id matches a host order
     * where either of those ids is also null.
     */
    private fun containsOrderId(orderId: String?, hostOrder: HostOrder): Boolean =
        orderId == hostOrder.mOrderId || orderId == hostOrder.mLegacyOrderId
}
