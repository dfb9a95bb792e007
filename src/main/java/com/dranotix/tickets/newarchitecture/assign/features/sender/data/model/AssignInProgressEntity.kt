/*
 * Data-layer copy of an assign already under way, built field by field from the domain model with
 * nulls carried through.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress

data class AssignInProgressEntity(
    val assignOperation: AssignOperationEntity?,
    val ownerTicket: TicketEntity?,
    val ownerDependantTickets: List<TicketEntity>?,
    val assignees: List<AssigneeEntity>?
)

/**
 * Nested lists are mapped element by element, and a null list stays null rather than becoming
 * empty.
 */
fun AssignInProgress.toData() = AssignInProgressEntity(
    assignOperation = assignOperation?.toData(),
    ownerTicket = ownerTicket?.toData(),
    ownerDependantTickets = ownerDependantTickets?.map { it.toData() },
    assignees = assignees?.map { it.toData() }
)
