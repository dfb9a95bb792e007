/*
 * Posts the same RequestPendingAssigns state that setPendingAssigns posts.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState

suspend fun EventsViewModel.setRequestPendingAssigns() {
    eventListBusManager.setState(EventListState.RequestPendingAssigns)
}
