package com.dranotix.tickets.transfer.inapp.details.data.remote

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel

/**
 * The ticketing server's call for the event behind a transfer invite.
 */
interface EventDetailsRemote {
    suspend fun getEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetailsDataModel
}
