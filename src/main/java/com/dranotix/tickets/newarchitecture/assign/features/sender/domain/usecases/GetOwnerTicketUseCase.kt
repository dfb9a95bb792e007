/*
 * Returns the owner's Ticket from AssignSenderRepository, or null when the repository has none.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import org.koin.core.annotation.Factory

@Factory
class GetOwnerTicketUseCase(
    private val repository: AssignSenderRepository
) {
    /**
     * When this is non-null and there are no assignees, GetCurrentStepUseCase returns STEP_2.
     */
    suspend operator fun invoke(): Ticket? = repository.getOwnerTicket()
}
