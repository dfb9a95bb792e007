/*
 * Event model holding its tickets and whether bulk cancellation is enabled.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Event(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    val tickets: List<Ticket>
)
