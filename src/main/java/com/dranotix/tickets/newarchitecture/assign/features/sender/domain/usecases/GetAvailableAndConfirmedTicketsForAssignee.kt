/*
 * Returns the repository's list of available and confirmed tickets for an assignee, unchanged,
 * with no filtering or ordering added here.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * Tickets an assignee can still get.
 */
@Factory
class GetAvailableAndConfirmedTicketsForAssignee(private val repository: AssignSenderRepository) {
    /**
     * Each call asks the repository again; nothing is cached in this class.
     */
    suspend operator fun invoke(): List<Ticket> = repository.getAvailableAndConfirmedTicketsForAssignee()
}
