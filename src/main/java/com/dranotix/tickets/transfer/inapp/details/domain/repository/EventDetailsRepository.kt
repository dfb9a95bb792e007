package com.dranotix.tickets.transfer.inapp.details.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails

/**
 * Details of the event a transfer invite is for.
 */
interface EventDetailsRepository {
    suspend fun getEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetails
}
