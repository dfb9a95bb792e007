/*
 * Turns the repository's stream of accept-ticket helper models into result values for callers, one
 * per emission, by switching on each model's loading type. Loading, Success and LoadingComplete
 * carry the invite id forward, while FAILED yields the fixed message "Transfer Failed" and drops
 * the id.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import org.koin.core.annotation.Factory

@Factory
class SubscribeAcceptTicket(private val repository: AcceptTicketRepository) {
    suspend operator fun invoke(): Flow<SubscribeAcceptTicketResult> = repository.subscribe().mapLatest {
        when (it.loadingType) {
            AcceptTicketHelperModel.LoadingType.LOADING -> SubscribeAcceptTicketResult.Loading(
                it.inviteId
            )
            AcceptTicketHelperModel.LoadingType.DONE -> SubscribeAcceptTicketResult.Success(it.inviteId)
            AcceptTicketHelperModel.LoadingType.LOADING_COMPLETE -> SubscribeAcceptTicketResult.LoadingComplete(
                it.inviteId
            )
            AcceptTicketHelperModel.LoadingType.FAILED -> SubscribeAcceptTicketResult.Failed("Transfer Failed")
        }
    }

}
