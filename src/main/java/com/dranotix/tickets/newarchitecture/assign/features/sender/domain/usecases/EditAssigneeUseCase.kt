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
 * Changes an assignee's dependant tickets: the pair holds the previous and the new ones. Runs on the io dispatcher; a failure comes as Result.Error.
 */
@Factory
class EditAssigneeUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
): FlowUseCase<Pair<List<Ticket>?, List<Ticket>?>, Unit>(postExecutionThread.io) {

    override fun execute(parameters: Pair<List<Ticket>?, List<Ticket>?>): Flow<Result<Unit>> = flow {
        repository.editAssignee(parameters.first, parameters.second)
        emit(Result.Success(Unit))
    }
}
