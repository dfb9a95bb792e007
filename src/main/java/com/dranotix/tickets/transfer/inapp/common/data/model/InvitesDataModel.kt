/*
 * Carries the same invite fields as the cached invite record, but its nested AcceptedStatus is a
 * separate enum type, so converting between the two needs an explicit mapping.
 */
package com.dranotix.tickets.transfer.inapp.common.data.model

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

/**
 * Only eventId, inviteId, source and ticketCount must be non-null; acceptedStatus defaults to
 * IDLE, so callers may omit it or set it later.
 */
data class InvitesDataModel(
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val eventId: String,
    val inviteId: String,
    val orderId: String?,
    val source: EventSource,
    val showTransferInviteDetails: Boolean?,
    var acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE,
    val eventName: String?,
    val eventImage: String?,
    val venuePlace: String?,
    val eventDate: InvitesResponse.EventDate?,
    val eventCity: String?,
    val ticketCount: Int
) {
    enum class AcceptedStatus { IDLE, LOADING, DONE }
}
