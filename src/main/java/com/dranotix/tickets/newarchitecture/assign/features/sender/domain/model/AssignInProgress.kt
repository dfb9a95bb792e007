package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * An assign already under way for the event, as the server reports it: the owner's part and
 * everyone the tickets went to.
 */
data class AssignInProgress(
    val assignOperation: AssignOperation?,
    val ownerTicket: Ticket?,
    val ownerDependantTickets: List<Ticket>?,
    val assignees: List<Assignee>?
)
