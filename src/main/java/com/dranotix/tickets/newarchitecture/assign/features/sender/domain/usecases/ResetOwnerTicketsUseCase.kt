package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * Cancels the owner's assign on the server and releases the owner's tickets.
 */
@Factory
class ResetOwnerTicketsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() = repository.resetOwner()
}
