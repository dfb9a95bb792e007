/*
 * Accepts a pending assign: the repository call gets the isArchtics flag, event id and assign id,
 * and the flow then emits Success(Unit).
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Factory

@Factory
class AcceptAssign(
    private val repository: AssignDetailsRepository,
    postExecutionThread: PostExecutionThread
) :
    FlowUseCase<AcceptAssign.Params, Unit>(postExecutionThread.io) {

    override fun execute(params: Params): Flow<Result<Unit>> = flow {
        repository.acceptAssign(
            params.isArchtics, params.eventId, params.assignId
        )
        // Reached only after acceptAssign returns; if it throws, this flow emits no Success.
        emit(Result.Success(Unit))
    }

    /**
     * All three values go to the repository unchanged.
     */
    data class Params(val isArchtics: Boolean, val eventId: String, val assignId: String)
}
