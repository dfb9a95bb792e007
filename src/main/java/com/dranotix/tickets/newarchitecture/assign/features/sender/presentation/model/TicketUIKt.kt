/*
 * Maps a TicketUI to the domain Ticket, copying fields and converting both status enums constant
 * by constant; JvmName fixes the Java class name as TicketUIKt.
 */
@file:JvmName("TicketUIKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

fun TicketUI.toDomain() = Ticket(
    id = id,
    title = title,
    transferStatus = when (transferStatus) {
        TicketUI.Status.AVAILABLE -> Ticket.Status.AVAILABLE
        TicketUI.Status.INELIGIBLE -> Ticket.Status.INELIGIBLE
    },
    status = when (status) {
        TicketUI.Status.AVAILABLE -> Ticket.Status.AVAILABLE
        TicketUI.Status.INELIGIBLE -> Ticket.Status.INELIGIBLE
    },
    isAttended = isAttended,
    isArchtics = isArchtics
)
