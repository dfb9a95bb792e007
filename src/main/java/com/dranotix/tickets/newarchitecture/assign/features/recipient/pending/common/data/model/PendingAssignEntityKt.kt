/*
 * Converts a data-layer pending assignment into its domain counterpart by copying each field
 * unchanged.
 */
@file:JvmName("PendingAssignEntityKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

/**
 * Named arguments keep each field matched by name, and the entity's non-null date fits the
 * domain's nullable date slot.
 */
fun PendingAssignEntity.toDomain() =
    PendingAssign(
        eventId = eventId,
        assignId = assignId,
        ticketCount = ticketCount,
        eventTitle = eventTitle,
        imageUrl = imageUrl,
        time = time,
        venueName = venueName,
        city = city,
        source = source,
        date = date
    )
