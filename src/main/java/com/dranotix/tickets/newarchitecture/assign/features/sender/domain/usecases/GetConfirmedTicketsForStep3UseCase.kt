package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3
import org.koin.core.annotation.Factory

/**
 * Get all ticket in a scalar list. Then for each ticket, try to retrieve the assignee info for the same ticket if there's any.
 * For each ticket, get the assignee to retrieve the needed data and convert into the Ui Model
 *  If there is no assignee info, just populate the ui with the available info
 *
 * */
@Factory
class GetConfirmedTicketsForStep3UseCase(
    private val repository: AssignSenderRepository
) {

    /**
     * Each ticket gets exactly one entry, paired with the first assignee whose selected ticket has
     * the same id, so an empty ticket list returns an empty list.
     */
    suspend operator fun invoke(): List<Step3.Confirmed.ConfirmedTicket> {
        val list = mutableListOf<Step3.Confirmed.ConfirmedTicket>()
        val tickets = repository.getAvailableAndConfirmedTicketsForAssignee()
        // getAssignees is fetched again for every ticket; a null result is treated the same as no
        // matching assignee.
        tickets.forEach { ticket ->
            repository.getAssignees()?.find { assignee ->
                assignee.selectedTicket.id == ticket.id
            }?.let { assignee ->
                val confirmedAssignee = Step3.Confirmed.Assignee(
                    contact = assignee.contact ?: Contact("", "", "", Contact.Type.PHONE),
                    hasScannedTickets = assignee.dependantTickets?.any { it.isAttended } == true || assignee.selectedTicket.isAttended,
                    canEdit = assignee.status == Assignee.Status.PENDING,
                    selectedTicket = assignee.selectedTicket,
                    dependantTickets = assignee.dependantTickets,
                    status = assignee.status
                )
                // A missing contact is replaced by an empty phone contact, and the ticket counts
                // as attended if the selected ticket or any dependant is attended.
                list.add(
                    Step3.Confirmed.ConfirmedTicket(
                        ticket = ticket,
                        assignee = confirmedAssignee
                    )
                )
            } ?: run {
                // With no matching assignee, the entry carries only the ticket.
                list.add(
                    Step3.Confirmed.ConfirmedTicket(
                        ticket = ticket
                    )
                )
            }
        }

        // Assigned tickets come first, then AVAILABLE before INELIGIBLE; the sort is stable, so
        // repository order is kept within each group.
        return list.sortedWith(
            compareByDescending<Step3.Confirmed.ConfirmedTicket> {
                it.assignee != null
            }.thenBy { ticketStatusPriority(it.ticket.status) }
        )
    }

    /**
     * The when has no else branch, so a new Ticket.Status value will not compile until it is given
     * a priority here.
     */
    private fun ticketStatusPriority(status: Ticket.Status): Int = when (status) {
        Ticket.Status.AVAILABLE -> 0
        Ticket.Status.INELIGIBLE -> 1
    }
}
