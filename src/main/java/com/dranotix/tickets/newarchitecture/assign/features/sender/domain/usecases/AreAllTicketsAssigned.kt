/*
 * Tells whether every ticket has been handed out: invoke returns true exactly when the
 * repository's untaken-ticket list is empty.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

@Factory
class AreAllTicketsAssigned(
    private val repository: AssignSenderRepository
) {

    suspend operator fun invoke(): Boolean {
        return repository.getUntakenTickets().isEmpty()
    }
}
