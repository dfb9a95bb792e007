/*
 * Declares how transfer invites are accepted and how their progress is observed.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlinx.coroutines.flow.SharedFlow

/**
 * Accepts transfer invites and reports how each acceptance goes.
 */
interface AcceptTicketRepository {
    suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String, source: EventSource): AcceptInviteResponse

    /**
     * Gives a stream of AcceptTicketHelperModel values, the same per-invite stage model that
     * AcceptTicketHelper emits.
     */
    suspend fun subscribe(): SharedFlow<AcceptTicketHelperModel>
}
