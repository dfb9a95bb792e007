package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Factory

/**
 * Cancels the assign of the assignee holding this ticket and releases their tickets. Runs on the io dispatcher; a failure comes as Result.Error.
 */
@Factory
class DeleteAssigneeUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
): FlowUseCase<Ticket, Unit>(postExecutionThread.io) {

    override fun execute(parameters: Ticket): Flow<Result<Unit>> = flow {
        repository.deleteAssignee(parameters)
        emit(Result.Success(Unit))
    }
}
