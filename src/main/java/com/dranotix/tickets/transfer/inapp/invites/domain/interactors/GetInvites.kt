package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository

import org.koin.core.annotation.Factory

@Factory
class GetInvites(private val repository: InvitesRepository) {

    /**
     * Never throws: any failure, including one from the cache, is reported to the shared error
     * handler and returned as Error.
     */
    suspend operator fun invoke(forceRefresh:Boolean) : InviteResult {
        return try {
            InviteResult.Success(repository.getInvites(forceRefresh))
        } catch (e: Throwable) {
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(e.cause.hashCode().toDouble(), e.localizedMessage)
            )
            InviteResult.Error(e.toString())
        }
    }
}
