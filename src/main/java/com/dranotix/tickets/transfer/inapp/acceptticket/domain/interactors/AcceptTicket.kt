package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Factory

@Factory
class AcceptTicket(private val repository: AcceptTicketRepository) {
    fun invoke(inviteId: String, eventId: String, orderId: String, source: EventSource): Flow<AcceptTicketResult> =
        flow {
            emit(AcceptTicketResult.Loading)
            val acceptInviteResponse = try {
                repository.acceptTicket(inviteId, eventId, orderId, source)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // An exception from the repository is reported and turned into an
                // Error value rather than ending the flow with a failure.
                HandlerErrorResponse.getHandlerError().sendErrorResponse(ErrorResponse(null, e.localizedMessage))
                // Clears the in-progress state set by the repository, which is skipped when the
                // network call throws.
                AcceptTicketHelper.setInviteLoadingComplete(inviteId)
                emit(
                    AcceptTicketResult.Error(
                        e.toString(), inviteId
                    )
                )
                return@flow
            }
            // The repository has already marked invites accepted right away done, so only HOST
            // needs a decision here.
            when (source) {
                EventSource.HOST -> {
                    // No polling key and no rate means the invite was accepted right away
                    if (acceptInviteResponse.pollingKey.isEmpty() && acceptInviteResponse.pollingRate == 0L) {
                        emit(AcceptTicketResult.Success)
                    } else {
                        // The caller is expected to poll with this key and rate and to mark
                        // the invite done itself.
                        emit(
                            AcceptTicketResult.PollingRequired(
                                acceptInviteResponse.pollingKey, acceptInviteResponse.pollingRate, inviteId, EventSource.HOST
                            )
                        )
                    }
                }
                else -> emit(AcceptTicketResult.Success)
            }
        }
}
