package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model

/**
 * What the accept sheet shows about an assign: the event and each ticket in it.
 */
data class AssignDetails(
    val eventId: String,
    val eventTitle: String,
    val eventDescription: String,
    val eventLogo: String?,
    val tickets: List<Ticket>
) {
    /**
     * The member's own ticket is the assignable one; a dependant's comes with it.
     */
    data class Ticket(val title: String, val isDependant: Boolean) {
        val isAssignable: Boolean get() = !isDependant
    }
}
