/*
 * Holds one invite's sender, note, event and ticket details as a record whose only mutable field
 * is acceptedStatus, which starts at IDLE.
 */
package com.dranotix.tickets.transfer.inapp.common.cache.model

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

data class InviteEntity(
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
    /**
     * No order between these states is enforced here, and because acceptedStatus is a data-class
     * property, changing it also changes equals and hashCode.
     */
    enum class AcceptedStatus { IDLE, LOADING, DONE }
}
