/*
 * Supplies step 3's ticket list: on every reload the view model calls it once the owner has a
 * ticket, and shows the result as it is.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * Tickets not held by the owner or any assignee.
 */
@Factory
class GetTicketsForAssigneeUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<Ticket> = repository.getTicketsForAssignee()
}
