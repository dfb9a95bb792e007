/*
 * Holds an event's identity with optional venue and attraction references; each of the three Id
 * fields is nullable and may be absent.
 */
package com.dranotix.tickets.newarchitecture.promomodules.domain.model

/**
 * Domain model representing an event.
 */
data class Event(
    val id: Id,
    val venue: Venue?,
    val attraction: Attraction?
) {
    data class Id(
        val identifier: String?,
        val hostIdentifier: String?,
        val uniqueIdentifier: String?
    )

    data class Attraction(val identifier: String)

    data class Venue(val identifier: String)
}
