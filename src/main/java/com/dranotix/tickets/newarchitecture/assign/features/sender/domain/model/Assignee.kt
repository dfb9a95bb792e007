package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * A person the owner gave a ticket to: the ticket chosen for them, the tickets that go with it,
 * and whether they accepted it yet.
 */
data class Assignee(
    val contact: Contact?,
    val selectedTicket: Ticket,
    val status: Status,
    val dependantTickets: List<Ticket>?,
    val assignOperation: AssignOperation?
) {
    enum class Status { PENDING, ACCEPTED }
}
