package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Factory

/**
 * Cancels the owner's assign on the server and releases the owner's tickets. Runs on the io dispatcher; a failure comes as Result.Error.
 */
@Factory
class ResetOwnerTicketsUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
): FlowUseCase<Unit, Unit>(postExecutionThread.io) {

    override fun execute(parameters: Unit): Flow<Result<Unit>> = flow {
        repository.resetOwner()
        emit(Result.Success(Unit))
    }
}
