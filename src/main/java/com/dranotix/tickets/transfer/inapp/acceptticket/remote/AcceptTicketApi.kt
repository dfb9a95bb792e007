package com.dranotix.tickets.transfer.inapp.acceptticket.remote

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse

/**
 * The ticketing server's call that accepts a transfer invite.
 */
interface AcceptTicketApi {
    suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String, source: EventSource): AcceptInviteResponse
}
