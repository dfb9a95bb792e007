/*
 * Maps an assignee between the data and domain layers, converting the nested contact, tickets and
 * operation with their own mappers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee

data class AssigneeEntity(
    val contact: ContactEntity?,
    val selectedTicket: TicketEntity,
    val status: Status,
    val dependantTickets: List<TicketEntity>?,
    val assignOperation: AssignOperationEntity?
) {
    /**
     * The names must match Assignee.Status, because both mappers below convert by name with
     * valueOf, which throws IllegalArgumentException if one side lacks a constant.
     */
    enum class Status { PENDING, ACCEPTED }
}

/**
 * selectedTicket is non-null on both sides, so only the contact, the dependants and the operation
 * need null checks.
 */
fun AssigneeEntity.toDomain() = Assignee(
    contact = contact?.toDomain(),
    selectedTicket = selectedTicket.toDomain(),
    status = Assignee.Status.valueOf(status.name),
    dependantTickets = dependantTickets?.map { it.toDomain() },
    assignOperation = assignOperation?.toDomain()
)

fun Assignee.toData() = AssigneeEntity(
    contact = contact?.toData(),
    selectedTicket = selectedTicket.toData(),
    status = AssigneeEntity.Status.valueOf(status.name),
    dependantTickets = dependantTickets?.map { it.toData() },
    assignOperation = assignOperation?.toData()
)
