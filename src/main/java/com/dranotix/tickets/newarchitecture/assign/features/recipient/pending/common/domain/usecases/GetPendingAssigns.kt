/*
 * Runs the repository's pending-assigns fetch and turns the outcome into an AssignResult, so
 * callers branch on a value instead of catching exceptions. forceUpdate is passed through
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository
import org.koin.core.annotation.Factory
import kotlin.coroutines.cancellation.CancellationException

@Factory
class GetPendingAssigns(
    private val repository: PendingAssignsRepository
) {
    /**
     * The invoke operator lets a coroutine call the use case like a function, as
     * getPendingAssigns(true).
     */
    suspend operator fun invoke(
        forceUpdate: Boolean
    ): AssignResult {
        return try {
            val toReturn = repository.getPendingAssigns(forceUpdate)
            AssignResult.Success(toReturn)
        } catch(e: CancellationException){
            // Catching cancellation as a Throwable would make a cancelled job look like an Error
            // result.
            throw e
        } catch(t: Throwable){
            // Any other throwable is caught, reported to the shared error handler, then
            // returned as Error; cancellation is rethrown to the caller.
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    null,
                    t.localizedMessage
                )
            )
            // t.toString() includes the exception class name, unlike the localizedMessage sent to
            // the handler.
            AssignResult.Error(t.toString())
        }
    }
}
