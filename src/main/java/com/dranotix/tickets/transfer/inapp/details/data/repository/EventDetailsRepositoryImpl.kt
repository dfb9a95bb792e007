/*
 * Turns the remote event details of an invite into the domain EventDetails, copying each field
 * unchanged.
 */
package com.dranotix.tickets.transfer.inapp.details.data.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import org.koin.core.annotation.Factory

/**
 * Koin's Factory makes a new instance for each injection.
 */
@Factory
class EventDetailsRepositoryImpl(private val remote: EventDetailsRemote) : EventDetailsRepository {

    override suspend fun getEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetails =
        remote.getEventDetails(eventId, inviteId, source).run {
            // The arguments go by position, so their order must match the parameters of
            // EventDetails's constructor.
            EventDetails(
                eventName, eventImageLink, streamingEvent, ticketCount, transferCount, transferCompleteCount,
                transferSentCount, resaleCount, resaleSoldCount, eventVenue, eventCity, tickets, date
            )
        }
}
