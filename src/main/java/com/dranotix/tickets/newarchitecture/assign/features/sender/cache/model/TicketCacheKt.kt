/*
 * Maps tickets both ways between the cache TicketCache and the data-layer TicketEntity, copying
 * fields and translating each status enum constant by constant, so a round trip keeps every value.
 */
@file:JvmName("TicketCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

internal fun TicketCache.toData() = TicketEntity(
    id = id,
    title = title,
    transferStatus = when(transferStatus) {
        TicketCache.Status.AVAILABLE -> TicketEntity.Status.AVAILABLE
        TicketCache.Status.INELIGIBLE -> TicketEntity.Status.INELIGIBLE
    },
    status = when(status) {
        TicketCache.Status.AVAILABLE -> TicketEntity.Status.AVAILABLE
        TicketCache.Status.INELIGIBLE -> TicketEntity.Status.INELIGIBLE
    },
    isAttended = isAttended,
    isArchtics = isArchtics
)

internal fun TicketEntity.toCache() = TicketCache(
    id = id,
    title = title,
    transferStatus = when(transferStatus) {
        TicketEntity.Status.AVAILABLE -> TicketCache.Status.AVAILABLE
        TicketEntity.Status.INELIGIBLE -> TicketCache.Status.INELIGIBLE
    },
    status = when(status) {
        TicketEntity.Status.AVAILABLE -> TicketCache.Status.AVAILABLE
        TicketEntity.Status.INELIGIBLE -> TicketCache.Status.INELIGIBLE
    },
    isAttended = isAttended,
    isArchtics = isArchtics
)
