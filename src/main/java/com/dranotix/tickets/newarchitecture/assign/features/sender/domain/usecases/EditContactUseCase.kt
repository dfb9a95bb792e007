package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Factory

/**
 * Changes a contact, in the recent contacts and for the assignees that have it. Runs on the io dispatcher; a failure comes as Result.Error.
 */
@Factory
class EditContactUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
): FlowUseCase<Contact, Unit>(postExecutionThread.io) {

    override fun execute(parameters: Contact): Flow<Result<Unit>> = flow {
        repository.editContact(parameters)
        emit(Result.Success(Unit))
    }
}
