/*
 * Cached event whose ticket list can be edited in place or replaced.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

internal data class EventCache(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    var tickets: MutableList<TicketCache>
)
