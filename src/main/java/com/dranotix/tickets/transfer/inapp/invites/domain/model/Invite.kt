/*
 * Holds one invite's sender details, event display fields and ticket count, plus an acceptance
 * state. acceptedStatus is the only var, starting at IDLE, so it can change after construction
 * while every other field stays fixed.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.model

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

/**
 * Because acceptedStatus is a constructor property, equals and hashCode include it, so reassigning
 * it changes both.
 */
data class Invite(
        val senderName: String?,
        val senderLastName: String?,
        val senderEmail: String?,
        val note: String?,
        val inviteId: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource,
        val showTransferInviteDetails: Boolean?,
        var acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE,
        val eventName: String?,
        val eventImage: String?,
        val eventPlace: String?,
        val eventDate: InvitesResponse.EventDate?,
        val eventCity: String?,
        val ticketCount: Int,
) {
    /**
     * No transitions are enforced here; any code holding an Invite can set any state directly.
     */
    enum class AcceptedStatus {
        IDLE,
        LOADING,
        DONE,
    }
}
