/*
 * Converts pending assigns between the cache model and the data-layer entity, copying all ten
 * fields one-to-one in both directions. A round trip therefore keeps every value.
 */
@file:JvmName("PendingAssignCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

/**
 * Applied to cache reads. The date object is passed by reference, so both models share the same
 * EventDate instance.
 */
internal fun PendingAssignCache.toData() : PendingAssignEntity =
    PendingAssignEntity(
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

/**
 * Applied before saving. A field added to either model has to be added to both mappers.
 */
internal fun PendingAssignEntity.toCache() : PendingAssignCache =
    PendingAssignCache(
        eventId = eventId,
        assignId = assignId,
        ticketCount = ticketCount,
        eventTitle = eventTitle,
        imageUrl = imageUrl,
        time = time,
        venueName = venueName,
        city = city,
        source = source,
        date = date,
    )
