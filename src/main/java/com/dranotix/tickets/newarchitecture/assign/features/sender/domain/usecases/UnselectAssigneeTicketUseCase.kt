/*
 * Clears the assignee ticket choice in the repository; on cancel the view model calls it right
 * after unselecting the contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

@Factory
class UnselectAssigneeTicketUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() = repository.unselectAssigneeTicket()
}
