/*
 * Cancels tickets in bulk through the repository and reports the outcome as a single Result in a
 * Flow. The io value of PostExecutionThread is passed to the FlowUseCase base. The flow builder is
 * cold, so bulkCancelTickets runs only when the flow is collected.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Factory

@Factory
class BulkCancelUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<Unit, Unit>(
    postExecutionThread.io
) {

    override fun execute(parameters: Unit): Flow<Result<Unit>> {
        return flow {
            val operationStatus = repository.bulkCancelTickets()
            // The when covers every enum value, so adding a status forces a new branch here. A
            // partial failure is emitted as a Result.Error carrying PartialFailureError, not
            // thrown.
            val result = when (operationStatus) {
                BulkCancelOperationStatus.SUCCESSFUL -> Result.Success(Unit)
                BulkCancelOperationStatus.PARTIAL_FAILURES -> Result.Error(
                    PartialFailureError()
                )
            }
            emit(result)
        }
    }

    /**
     * Two-valued outcome that the repository's bulk cancel returns and execute maps to a Result.
     */
    enum class BulkCancelOperationStatus {
        SUCCESSFUL,
        PARTIAL_FAILURES
    }
}
