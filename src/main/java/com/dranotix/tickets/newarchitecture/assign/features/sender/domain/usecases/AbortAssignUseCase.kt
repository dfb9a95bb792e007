/*
 * Forwards one abort-assign call to the injected AssignSenderRepository and keeps no state of its
 * own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

@Factory
class AbortAssignUseCase(
    private val repository: AssignSenderRepository
) {

    suspend operator fun invoke() {
        repository.abortAssign()
    }
}
