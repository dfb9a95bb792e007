package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository

import org.koin.core.annotation.Factory
import kotlin.coroutines.cancellation.CancellationException

@Factory
class GetInvites(private val repository: InvitesRepository) {

    /**
     * Throws only on cancellation: any other failure, including one from the cache, is reported to the shared error
     * handler and returned as Error.
     */
    suspend operator fun invoke(forceRefresh:Boolean) : InviteResult {
        return try {
            InviteResult.Success(repository.getInvites(forceRefresh))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(null, e.localizedMessage)
            )
            InviteResult.Error(e.toString())
        }
    }
}
