/*
 * Converts parsed invite responses into InvitesDataModel items, one per invite and in the same
 * order. The sender, note and event details are copied across, and the event id is chosen
 * according to the invite's source. Every result starts with the IDLE accepted status.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.mapper

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

internal fun List<InvitesResponse>.mapToData(): List<InvitesDataModel> {
    return this.map { invite ->
        val firstName = invite.sender.firstName
        val lastName = invite.sender.lastName
        val senderEmail = invite.sender.email;
        val note = invite.note
        val id = invite.id
        val event = invite.event
        // A HOST invite takes its event id from the first event's hostEventId. Any other source
        // takes the first event's own id, so the event list must not be empty.
        val hostEventId = when(invite.source) {
            EventSource.HOST -> {
                // first() throws on an empty list, and InvitesApi then cancels the fetch with that
                // exception.
                val e = invite.events.first()
                e.hostEventId
            }
            else -> {
                invite.events.first().id
            }
        }
        // The invite's orderId is passed through unchanged as the model's orderId.
        val archticsEventId = invite.orderId
        val eventSource = invite.source
        val showDetails = invite.showTransferInviteDetails
        val status = InvitesDataModel.AcceptedStatus.IDLE
        val eventName = event.name
        // The image, venue and city are optional, so any missing part gives null for that field
        // rather than failing.
        val eventImageUrl = event.eventImage?.url
        val eventVenue = event.venue?.name
        val eventDate = event.eventDate
        val eventCity = event.venue?.address?.city
        val ticketCount = event.ticketCount
        // senderEmail, eventSource and showDetails are passed by position and depend on the
        // InvitesDataModel constructor's parameter order.
        InvitesDataModel(senderName = firstName, senderLastName = lastName, senderEmail, note, eventId = hostEventId,
            inviteId = id, orderId = archticsEventId, eventSource, showDetails, acceptedStatus = status, eventName = eventName,
            eventImage = eventImageUrl, venuePlace = eventVenue, eventDate = eventDate, eventCity = eventCity,
            ticketCount = ticketCount
        )
    }
}
