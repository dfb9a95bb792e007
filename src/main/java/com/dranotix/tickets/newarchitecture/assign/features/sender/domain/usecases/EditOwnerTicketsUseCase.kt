package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * Sends the owner's changed dependant tickets; tickets dropped from the list go back to the pool.
 */
@Factory
class EditOwnerTicketsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(previousDependantTickets: List<Ticket>?, newDependantTickets: List<Ticket>?) = repository.editOwnerTickets(previousDependantTickets, newDependantTickets)
}
