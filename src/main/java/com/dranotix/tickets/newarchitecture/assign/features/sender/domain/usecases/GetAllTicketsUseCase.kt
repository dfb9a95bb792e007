/*
 * Passes the repository's available tickets straight through, unfiltered; the view model shows
 * this list as step 2's tickets, both on a yes at step 1 and on every reload.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * All tickets of the event, whatever their state.
 */
@Factory
class GetAllTicketsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<Ticket> = repository.getAvailableTickets()
}
