/*
 * Models the screen's states as a closed set, so a `when` over them can be exhaustive.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

import com.dranotix.tickets.eventlist.EventSource

sealed class EventDetailsScreenState {
    object Loading : EventDetailsScreenState()

    data class Error(
        val errorMsg: String,
        val inviteId: String
    ) : EventDetailsScreenState()

    object Idle : EventDetailsScreenState()

    /**
     * Carries the key, rate and source needed to keep polling for this invite.
     */
    data class PollingRequired(
        val pollingKey: String,
        val pollingRate: Long,
        val inviteId: String,
        val source: EventSource,
    ) : EventDetailsScreenState()

    object Accepted : EventDetailsScreenState()
}
