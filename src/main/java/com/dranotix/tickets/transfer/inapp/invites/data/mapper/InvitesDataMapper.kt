/*
 * Converts cached invite data models into domain invites, one per element and in the same order,
 * copying the fields across one for one.
 */
package com.dranotix.tickets.transfer.inapp.invites.data.mapper

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite

fun List<InvitesDataModel>.mapToDomain(): List<Invite> {
    return map {
        with(it) {
            // Every field keeps its name except the venue, which goes from venuePlace to
            // eventPlace.
            Invite(
                senderName = senderName,
                senderLastName = senderLastName,
                senderEmail = senderEmail,
                note = note,
                inviteId = inviteId,
                eventId = eventId,
                orderId = orderId,
                source = source,
                showTransferInviteDetails = showTransferInviteDetails,
                acceptedStatus = when(acceptedStatus) {
                    // This when is an expression, so it must cover every data status; adding a
                    // status to the data enum stops compilation here until it gets a domain
                    // counterpart.
                    InvitesDataModel.AcceptedStatus.IDLE -> Invite.AcceptedStatus.IDLE
                    InvitesDataModel.AcceptedStatus.LOADING -> Invite.AcceptedStatus.LOADING
                    InvitesDataModel.AcceptedStatus.DONE -> Invite.AcceptedStatus.DONE
                },
                eventName = eventName,
                eventImage = eventImage,
                eventPlace = venuePlace,
                eventDate = eventDate,
                eventCity = eventCity,
                ticketCount = ticketCount
            )
        }
    }
}
