/*
 * Five user-interface actions are declared as subclasses of one sealed class, so a `when` over
 * them can be checked for exhaustiveness. Each carries only the data its action needs.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

sealed class InvitesEvents {
    /**
     * Callers that omit isEventsEmpty get false.
     */
    data class LoadInvites(val forceRefresh: Boolean, val isEventsEmpty: Boolean = false) : InvitesEvents()
    object LoadEvents : InvitesEvents()
    data class DismissInvite(val id: String) : InvitesEvents()
    /**
     * Only eventId, inviteId and source are non-null, so consumers must handle missing sender and
     * event details.
     */
    data class ViewInviteDetails(
        val senderName: String?,
        val senderLastName: String?,
        val senderEmail: String?,
        val note: String?,
        val eventId: String,
        val inviteId: String,
        val orderId: String?,
        val showTransferInviteDetails: Boolean?,
        val source: EventSource,
        val eventName: String?,
        val eventImage: String?,
        val eventDate: InvitesResponse.EventDate?,
        val eventPlace: String?,
        val eventCity: String?,
    ) : InvitesEvents()
    /**
     * orderId may be null, while the other three are required.
     */
    data class AcceptInvite(
        val inviteId: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource,
    ) : InvitesEvents()
}
