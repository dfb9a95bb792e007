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
 * Assigns the selected ticket and the given dependants to the chosen contact on the server. Runs on the io dispatcher; a failure comes as Result.Error.
 */
@Factory
class ConfirmAssigneeUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
): FlowUseCase<List<Ticket>?, Unit>(postExecutionThread.io) {

    override fun execute(parameters: List<Ticket>?): Flow<Result<Unit>> = flow {
        repository.confirmAssignee(parameters)
        emit(Result.Success(Unit))
    }
}
