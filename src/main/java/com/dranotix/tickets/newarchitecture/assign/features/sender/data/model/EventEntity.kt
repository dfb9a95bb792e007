/*
 * Maps an event and its tickets between the data and domain layers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

data class EventEntity(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    var tickets: MutableList<TicketEntity>
)

fun EventEntity.toDomain() = Event(id, name, isBulkCancelEnabled, tickets.map { it.toDomain() })

/**
 * Builds a new mutable list, so later changes to the entity's tickets leave the domain event's
 * list untouched.
 */
fun Event.toData() = EventEntity(id, name, isBulkCancelEnabled, tickets.map { it.toData() }.toMutableList())
