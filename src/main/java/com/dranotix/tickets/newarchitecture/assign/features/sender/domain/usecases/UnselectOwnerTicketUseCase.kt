package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * Drops the owner's pick and everything chosen after it.
 */
@Factory
class UnselectOwnerTicketUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() = repository.unselectOwner()
}
