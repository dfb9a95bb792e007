/*
 * Holds back a pending-assigns callback while events load: startLoading sets the busy flag,
 * attemptRequestPendingAssigns either runs the callback or records the request, and
 * markEventsAsLoaded clears the flag and replays a recorded request.
 */
package com.dranotix.tickets.eventlist

import org.koin.core.annotation.Factory

@Factory
class EventsLoadingManager {

    private var eventsLoadingInProgress = false
    private var pendingAssignsRequested = false

    fun attemptRequestPendingAssigns(
        onPendingAssignsRequested: () -> Unit
    ) {

        if (!eventsLoadingInProgress) {
            onPendingAssignsRequested.invoke()
        } else {
            pendingAssignsRequested = true
        }
    }

    fun markEventsAsLoaded(onPendingAssignsRequested: () -> Unit) {
        eventsLoadingInProgress = false;

        if (pendingAssignsRequested) {
            // The flag was cleared just above, so this runs the callback passed here at once, not
            // one from the earlier request.
            attemptRequestPendingAssigns(onPendingAssignsRequested)

            pendingAssignsRequested = false
        }
    }

    fun startLoading() {
        eventsLoadingInProgress = true
    }
}
