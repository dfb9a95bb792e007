package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An assign already made for the event, as the assign screen receives it: the owner's part (their
 * assign, ticket and kept tickets) and each person the tickets went to.
 */
@Parcelize
data class AssignInProgressUI(
    val assignOperation: AssignOperationUI?,
    val ownerTicket: TicketUI?,
    val ownerDependantTickets: List<TicketUI>?,
    val assignees: List<AssigneeUI>?
) : Parcelable {

    @Parcelize
    data class AssignOperationUI(val id: String, val url: String) : Parcelable

    /**
     * info holds the contact's address or number, and type says which of the two it is.
     */
    @Parcelize
    data class ContactUI(val firstName: String, val lastName: String, val info: String, val type: Type) : Parcelable {
        enum class Type { MAIL, PHONE }
    }

    @Parcelize
    data class AssigneeUI(
        val contact: ContactUI?,
        val selectedTicket: TicketUI,
        val status: Status,
        val dependantTickets: List<TicketUI>?,
        val assignOperation: AssignOperationUI?
    ) : Parcelable {
        enum class Status { PENDING, ACCEPTED }
    }
}

/**
 * Arguments are passed by position, so their order must follow the AssignInProgress constructor:
 * operation, owner ticket, owner dependant tickets, then assignees.
 */
fun AssignInProgressUI.toDomain() = AssignInProgress(
    assignOperation?.let {
        AssignOperation(
            id = it.id,
            url = it.url
        )
    },
    ownerTicket?.toDomain(),
    ownerDependantTickets?.map { ticket -> ticket.toDomain() },
    assignees?.map { assignee ->
        Assignee(
            contact = assignee.contact?.let {
                Contact(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    info = it.info,
                    type = when (it.type) {
                        AssignInProgressUI.ContactUI.Type.PHONE -> Contact.Type.PHONE
                        AssignInProgressUI.ContactUI.Type.MAIL -> Contact.Type.MAIL
                    }
                )
            },
            selectedTicket = assignee.selectedTicket.toDomain(),
            status = when (assignee.status) {
                AssignInProgressUI.AssigneeUI.Status.PENDING -> Assignee.Status.PENDING
                AssignInProgressUI.AssigneeUI.Status.ACCEPTED -> Assignee.Status.ACCEPTED
            },
            dependantTickets = assignee.dependantTickets?.map { ticket ->
                ticket.toDomain()
            },
            assignOperation = assignee.assignOperation?.let {
                AssignOperation(
                    id = it.id,
                    url = it.url
                )
            }
        )
    }
)
