/*
 * Records in the repository which ticket the assignee being built gets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

@Factory
class SelectAssigneeTicketUseCase(private val repository: AssignSenderRepository) {
    /**
     * Called when a ticket is chosen for a new assignee, and when editing one, just before its
     * contact is selected.
     */
    suspend operator fun invoke(ticket: Ticket) = repository.selectAssigneeTicket(ticket)
}
