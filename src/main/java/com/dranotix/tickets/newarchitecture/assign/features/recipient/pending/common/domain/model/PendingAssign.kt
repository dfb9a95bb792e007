package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.EventDate

/**
 * Same fields as the entity, except date is nullable, so readers must handle a missing EventDate.
 */
data class PendingAssign(
    val eventId: String,
    val assignId: String,
    val ticketCount: Int,
    val eventTitle: String,
    val imageUrl: String,
    val time: String,
    val venueName: String,
    val city: String,
    val source: String,
    val date: EventDate?
)
