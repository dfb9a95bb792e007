/*
 * Loads the details of a pending assign from the repository using the isArchtics flag, event id
 * and assign id, then emits them wrapped in Success with the ticket list reordered. Each
 * collection of the returned flow calls the repository again.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Factory

@Factory
class GetAssignDetails(
    private val repository: AssignDetailsRepository,
    postExecutionThread: PostExecutionThread
) :
    FlowUseCase<GetAssignDetails.Params, AssignDetails>(postExecutionThread.io) {

    override fun execute(params: Params): Flow<Result<AssignDetails>> = flow {
        val result = repository.getAssignDetails(
            params.isArchtics, params.eventId, params.assignId
        )
        // Sorting by the Boolean descending puts assignable tickets first, and the stable sort
        // keeps the loaded order within each group: [A false, B true, C false] becomes [B, A, C].
        // copy keeps every other field as loaded.
        emit(
            Result.Success(
                result.copy(
                    tickets = result.tickets.sortedByDescending { it.isAssignable }
                )
            )
        )
    }

    data class Params(val isArchtics: Boolean, val eventId: String, val assignId: String)
}
