package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import org.koin.core.annotation.Factory

/**
 * The text offered to tell an assignee their tickets were taken back: how many, for which event.
 */
@Factory
class GetTicketsCancelledMessageUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(cancelledTickets: List<Ticket>): CancelledTicketsMessage =
        CancelledTicketsMessage(cancelledTickets.size, repository.getEvent().name)

    data class CancelledTicketsMessage(val ticketsTransferredCount: Int, val eventName: String)
}
