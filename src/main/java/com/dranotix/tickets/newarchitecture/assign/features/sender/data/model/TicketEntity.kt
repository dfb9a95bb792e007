/*
 * Maps tickets between the data and domain layers. status and isAttended are mutable, unlike the
 * other fields.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

data class TicketEntity(
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isAttended: Boolean = false,
    val isArchtics: Boolean
) {
    /**
     * Both transferStatus and status use this enum. Its names must match Ticket.Status, because
     * the mappers convert with valueOf and throw on a missing name.
     */
    enum class Status { AVAILABLE, INELIGIBLE }
}

fun TicketEntity.toDomain() = Ticket(
    id = id,
    title = title,
    transferStatus = Ticket.Status.valueOf(transferStatus.name),
    status = Ticket.Status.valueOf(status.name),
    isAttended = isAttended,
    isArchtics = isArchtics
)

/**
 * isAttended is always copied from the domain ticket, so the constructor default of false never
 * applies on this path.
 */
fun Ticket.toData() = TicketEntity(
    id = id,
    title = title,
    transferStatus = TicketEntity.Status.valueOf(transferStatus.name),
    status = TicketEntity.Status.valueOf(status.name),
    isAttended = isAttended,
    isArchtics = isArchtics
)
