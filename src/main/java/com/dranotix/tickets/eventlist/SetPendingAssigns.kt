/*
 * Posts RequestPendingAssigns on the event list bus and does nothing else.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState

suspend fun EventsViewModel.setPendingAssigns() {
    eventListBusManager.setState(EventListState.RequestPendingAssigns)
}
