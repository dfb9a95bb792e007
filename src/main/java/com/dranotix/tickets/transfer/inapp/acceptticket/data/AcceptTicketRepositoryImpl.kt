/*
 * Accepts a ticket invite and keeps the shared accept state in step with the request. The invite
 * is marked as being accepted in AcceptTicketHelper and LOADING in the invites cache before the
 * remote call. Both are then closed out only when the response carries no polling key and no rate.
 * Any other response leaves the invite LOADING here.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.data

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApi
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlinx.coroutines.flow.SharedFlow
import org.koin.core.annotation.Factory

@Factory
internal class AcceptTicketRepositoryImpl(private val remote: AcceptTicketApi, private val cache: InvitesCache) : AcceptTicketRepository {

    override suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String, source: EventSource): AcceptInviteResponse {
        // Both marks are set before the network call, so observers see the loading state while the
        // request runs; if the remote call throws, this method resets neither.
        AcceptTicketHelper.setInviteBeingAccepted(inviteId)
        cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.LOADING)
        val response = remote.acceptTicket(inviteId, eventId, orderId, source)
        // An answer with no polling key and no rate (every source but HOST gives one) is complete
        // once the request returns; others need polling
        if (response.pollingKey.isEmpty() && response.pollingRate == 0L) {
            cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.DONE)
            AcceptTicketHelper.setInviteAcceptingDone(inviteId)
        }

        return response
    }

    /**
     * The flow lives on AcceptTicketHelper, so subscribers share it across all instances of this
     * factory-created class.
     */
    override suspend fun subscribe(): SharedFlow<AcceptTicketHelperModel> {
        return AcceptTicketHelper.inviteBeingAccepted
    }
}
