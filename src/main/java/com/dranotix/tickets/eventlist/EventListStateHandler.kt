/*
 * Turns the two refresh variants of EventListState into calls on the view model: one for a forced
 * refresh and one for an ordinary list refresh. Each call receives the same six refresh
 * parameters, copied from the state. Every other EventListState falls through to the else branch
 * and is ignored.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams

/**
 * Handles specific cases in EventListState
 */
internal class EventListStateHandler(
    private val viewModel: EventsViewModel
) {

    suspend fun handle(state: EventListState) {
        when(state) {
            is EventListState.ForceEventsRefresh -> {
                // Builds a new EventRefreshParams field by field from state.params, so only these
                // six fields reach the view model. The RefreshEventsList branch below builds an
                // identical object.
                val eventsState = EventRefreshParams(
                    isDeviceConnected = state.params.isDeviceConnected,
                    regetMemberInfoIfDirty = state.params.regetMemberInfoIfDirty,
                    lastUpdated = state.params.lastUpdated,
                    makeIntervalTimeText = state.params.makeIntervalTimeText,
                    bannerLine1 = state.params.bannerLine1,
                    bannerLine2 = state.params.bannerLine2
                )
                viewModel.forceEventsRefresh(eventsState)
            }
            is EventListState.RefreshEventsList -> {
                val eventsState = EventRefreshParams(
                    isDeviceConnected = state.params.isDeviceConnected,
                    regetMemberInfoIfDirty = state.params.regetMemberInfoIfDirty,
                    lastUpdated = state.params.lastUpdated,
                    makeIntervalTimeText = state.params.makeIntervalTimeText,
                    bannerLine1 = state.params.bannerLine1,
                    bannerLine2 = state.params.bannerLine2
                )
                viewModel.refreshEventList(eventsState)
            }
            else -> Unit
        }
    }
}
