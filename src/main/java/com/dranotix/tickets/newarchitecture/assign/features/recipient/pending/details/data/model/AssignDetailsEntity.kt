package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model

data class AssignDetailsEntity(
    val eventId: String,
    val eventName: String,
    val eventDetails: String,
    val eventLogo: String?,
    val tickets: List<TicketEntity>
) {
    /**
     * A seat's label and whether it was assigned to the member's dependant rather than to them.
     */
    data class TicketEntity(val title: String, val isDependant: Boolean)
}
