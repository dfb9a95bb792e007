/*
 * Converts events between the data-layer EventEntity and the cache EventCache, turning each ticket
 * into a new object through the TicketCache mappers.
 */
@file:JvmName("EventCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity

/**
 * The ticket list is rebuilt, so editing the cache's list never changes the entity's.
 */
internal fun EventEntity.toCache() = EventCache(
    id = id,
    name = name,
    isBulkCancelEnabled = isBulkCancelEnabled,
    tickets = tickets.map { it.toCache() }.toMutableList()
)

internal fun EventCache.toData() = EventEntity(
    id = id,
    name = name,
    isBulkCancelEnabled = isBulkCancelEnabled,
    tickets = tickets.map { it.toData() }.toMutableList()
)
