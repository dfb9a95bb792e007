/*
 * Hides the progress indicator, shows the loaded events, then posts LoadInvites, passing true when
 * the list came back empty.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState

suspend fun EventsViewModel.displayLoadedData(data: List<TmxEventListModel.EventInfo>) {
    with(eventListBusManager) {
        setState(EventListState.DisplayProgress(false))
        displayData(data)
        setState(EventListState.LoadInvites(data.isEmpty()))
    }
}
