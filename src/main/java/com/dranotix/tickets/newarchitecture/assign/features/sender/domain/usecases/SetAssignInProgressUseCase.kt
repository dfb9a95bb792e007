package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * Loads an assign already made for the event, so the flow continues from it.
 */
@Factory
class SetAssignInProgressUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(assignInProgress: AssignInProgress) = repository.setAssignInProgress(assignInProgress)
}
