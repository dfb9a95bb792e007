package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * An event with its orders, handed to the host app with a module's action.
 */
data class EventOrders(
    val eventInfo: TmxEventListModel.EventInfo,
    val orders: List<TicketsModuleDelegate.Order>
)
