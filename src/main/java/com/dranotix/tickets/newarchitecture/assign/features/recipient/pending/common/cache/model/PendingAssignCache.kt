/*
 * One pending assign as kept in the local cache: event and assign ids, ticket count, display text,
 * source and the event date.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.EventDate

internal data class PendingAssignCache(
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
