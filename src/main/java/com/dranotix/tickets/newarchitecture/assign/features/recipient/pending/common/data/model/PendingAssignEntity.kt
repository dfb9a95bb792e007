/*
 * Holds one pending assignment in the data layer: event details, ticket count and a required
 * EventDate.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.EventDate

/**
 * Every field here is non-null, so an entity always carries a date.
 */
data class PendingAssignEntity(
    val eventId: String,
    val assignId: String,
    val ticketCount: Int,
    val eventTitle: String,
    val imageUrl: String,
    val time: String,
    val venueName: String,
    val city: String,
    val source: String,
    val date: EventDate
)
