/*
 * Turns the sender's assign, edit and cancel actions into AssignSenderService calls and maps the
 * replies to data-layer entities. Each assign or edit method builds one AssignRequest. Its ticket
 * list starts with the lead ticket marked add=false, followed by the dependant tickets marked
 * add=true. Owner flows send destination SELF with no recipient, and assignee flows send OTHER
 * with a Recipient. The isArchtics flag goes unchanged into every call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.BulkCancelOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import org.koin.core.annotation.Factory
import retrofit2.HttpException

@Factory
class AssignSenderNetworkImpl(
    private val service: AssignSenderService
) : AssignSenderNetwork {

    override suspend fun assignToOwner(
        isArchtics: Boolean,
        eventId: String,
        ownerTicketId: String,
        dependantTicketIds: List<String>?
    ): AssignOperationEntity {
        // A null dependant list yields a request holding only the owner ticket; for example, owner
        // O with [A, B] gives O(add=false), A(add=true), B(add=true).
        val tickets = listOf(AssignRequest.Ticket(ticketId = ownerTicketId, add = false)) +
            (dependantTicketIds?.map { AssignRequest.Ticket(ticketId = it, add = true) } ?: emptyList())

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            assignDestination = "SELF"
        )

        val response = service.assignTickets(isArchtics, request)
        // A missing assignUrl is mapped to an empty string so the entity's url is never null.
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty()
        )
    }

    override suspend fun editOwnerAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        ownerTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?
    ): AssignOperationEntity {
        // Build tickets diff body using add/remove
        val before = previousDependantTicketIds?.toSet() ?: emptySet()
        // Both lists become sets, so duplicate ids collapse and a null list counts as empty;
        // passing null as newDependantTicketIds therefore marks every previous dependant as
        // removed.
        val after = newDependantTicketIds?.toSet() ?: emptySet()

        val tickets = mutableListOf<AssignRequest.Ticket>()
        // The list is built as owner, then each previous dependant in its original order, then the
        // newly added ones; for example, before [A, B] and after [B, C] gives O, A removed, B
        // assigned, C added, with add=true on every dependant.
        tickets.add(AssignRequest.Ticket(ticketId = ownerTicketId, add = false))

        // For removed tickets (ticket was removed by user), send add=true with status="removed"
        before.forEach { tickets.add(AssignRequest.Ticket(ticketId = it, add = true, status = if (it in after) "assigned" else "removed")) }
        (after - before).forEach { tickets.add(AssignRequest.Ticket(ticketId = it, add = true, status = "added")) }

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            assignDestination = "SELF"
        )

        val response = service.editTickets(isArchtics, assignId, request)
        // Unlike editAssignee, this method does not copy the reply's status into the entity.
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty()
        )
    }

    override suspend fun assignToAssignee(
        isArchtics: Boolean,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?
    ): AssignOperationEntity {
        // The ticket layout is the same as in assignToOwner, with the assignee's ticket leading
        // with add=false.
        val tickets = listOf(AssignRequest.Ticket(ticketId = assigneeTicketId, add = false)) +
            (dependantTicketIds?.map { AssignRequest.Ticket(ticketId = it, add = true) } ?: emptyList())

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            recipient = AssignRequest.Recipient(
                email = email,
                firstName = firstName,
                lastName = lastName,
                phone = phone
            ),
            assignDestination = "OTHER"
        )

        val response = service.assignTickets(isArchtics, request)
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty()
        )
    }

    override suspend fun editAssignee(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?
    ): AssignOperationEntity {
        // PUT /v1/assign/{assignId}.json updates existing assign
        val before = previousDependantTicketIds?.toSet() ?: emptySet()
        // The diff rules are those of editOwnerAssign: duplicates collapse, null means empty, and
        // previous ids missing from the new list are sent as removed.
        val after = newDependantTicketIds?.toSet() ?: emptySet()

        val tickets = mutableListOf<AssignRequest.Ticket>()
        tickets.add(AssignRequest.Ticket(ticketId = assigneeTicketId, add = false))

        // For removed tickets (ticket was removed by user), send add=true with status="removed"
        before.forEach { tickets.add(AssignRequest.Ticket(ticketId = it, add = true, status = if (it in after) "assigned" else "removed")) }
        (after - before).forEach { tickets.add(AssignRequest.Ticket(ticketId = it, add = true, status = "added")) }

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            recipient = AssignRequest.Recipient(
                email = email,
                firstName = firstName,
                lastName = lastName,
                phone = phone
            ),
            assignDestination = "OTHER"
        )

        // This is the same PUT as editOwnerAssign, but it carries the recipient and destination
        // OTHER, and the reply's status is kept in the result.
        val response = service.editTickets(isArchtics, assignId, request)
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty(),
            status = response.status
        )
    }

    override suspend fun editRecipient(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?,
        sendOne: Boolean
    ): AssignOperationEntity {
        // Assignee ticket is always "assigned"
        val tickets = mutableListOf<AssignRequest.Ticket>()
        // Here the lead ticket carries an explicit status, which the other request builders do not
        // pass.
        tickets.add(AssignRequest.Ticket(ticketId = assigneeTicketId, add = false, status = "assigned"))

        // Dependant tickets: based on sendOne choice
        // a) If user chose "one ticket": send assigned + removed
        // b) If user chose "both tickets": send assigned + assigned
        dependantTicketIds?.forEach { ticketId ->
            val ticketStatus = if (sendOne) "removed" else "assigned"
            // sendOne applies to every dependant alike; for example, sendOne=true with [A, B]
            // sends both A and B as removed, and a null list sends only the assignee ticket.
            tickets.add(AssignRequest.Ticket(ticketId = ticketId, add = true, status = ticketStatus))
        }

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            recipient = AssignRequest.Recipient(
                email = email,
                firstName = firstName,
                lastName = lastName,
                phone = phone
            ),
            assignDestination = "OTHER"
        )

        // This call targets the recipient endpoint instead of the ticket-edit one, while still
        // sending the full ticket list.
        val response = service.editRecipient(isArchtics, assignId, request)
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty(),
            status = response.status
        )
    }

    override suspend fun cancelOwnerTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ) {
        // The returned Response is discarded, so an HTTP error status does not throw here, unlike
        // in bulkCancelTickets.
        service.cancelAssign(isArchtics, assignId, eventId)
    }

    override suspend fun cancelAssigneeTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ) {
        // This sends the same DELETE as cancelOwnerTickets.
        service.cancelAssign(isArchtics, assignId, eventId)
    }

    override suspend fun bulkCancelTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): BulkCancelOperationEntity {
        val response = service.bulkCancelAssign(isArchtics, assignId, eventId)
        // A non-2xx status is raised as an HttpException carrying the response, so callers see
        // failures as exceptions.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }

        // A successful reply with no body yields a default BulkCancelOperationEntity; otherwise
        // the errors list becomes a set, dropping duplicates and keeping null as null.
        val body = response.body()
        return if (body != null) {
            BulkCancelOperationEntity(
                body.assignId,
                body.errors?.toSet()
            )
        } else {
            BulkCancelOperationEntity()
        }
    }
}
