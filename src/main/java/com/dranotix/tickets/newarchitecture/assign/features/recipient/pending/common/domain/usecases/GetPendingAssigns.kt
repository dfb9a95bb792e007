package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository
import org.koin.core.annotation.Factory

@Factory
class GetPendingAssigns(
    private val repository: PendingAssignsRepository
) {
    suspend operator fun invoke(
        forceUpdate: Boolean
    ): AssignResult {
        return try {
            val toReturn = repository.getPendingAssigns(forceUpdate)
            AssignResult.Success(toReturn)
        } catch(t: Throwable){
            // Any throwable, cancellation included, is caught, reported to the shared error
            // handler, then returned as Error, so callers never see an exception.
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    (t.cause?.hashCode() ?: 0).toDouble(),
                    t.localizedMessage
                )
            )
            AssignResult.Error(t.toString())
        }
    }
}
