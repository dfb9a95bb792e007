package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import org.koin.core.annotation.Factory

/**
 * When the owner edits their dependants: the ones kept so far first, then the tickets still free.
 */
@Factory
class GetTicketsForOwnerEdition(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<Ticket> =
        repository.getOwnerDependants().orEmpty() + repository.getTicketsForOwnerDependants()
}
