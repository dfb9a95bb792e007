package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * The text offered to send the assignee by mail or SMS: how many tickets, for which event, and the
 * page where they accept them.
 */
@Factory
class GetAcceptTicketsMessageUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(isUpdate: Boolean): AcceptedTicketsMessage {
        val assignee = repository.getAssignees()?.lastOrNull()
        val eventName = repository.getEvent().name
        val url = assignee?.assignOperation?.url.orEmpty()
        return if (isUpdate) {
            AcceptedTicketsMessage.UpdatedAssign(eventName, url)
        } else {
            val count = if (assignee == null) 0 else 1 + assignee.dependantTickets.orEmpty().size
            AcceptedTicketsMessage.NewAssign(count, eventName, url)
        }
    }

    sealed class AcceptedTicketsMessage {
        data class NewAssign(val ticketsTransferredCount: Int, val eventName: String, val url: String) : AcceptedTicketsMessage()
        data class UpdatedAssign(val eventName: String, val url: String) : AcceptedTicketsMessage()
    }
}
