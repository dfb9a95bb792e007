package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * Available tickets nobody in this assign holds, to go with the assignee's ticket.
 */
@Factory
class GetTicketsForAssigneeDependants(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<Ticket> = repository.getTicketsForAssigneeDependants()
}
