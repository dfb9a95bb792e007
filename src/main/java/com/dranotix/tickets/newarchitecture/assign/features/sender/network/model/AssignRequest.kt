package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the assign calls: the event, each ticket with whether it is added (a dependant) or the
 * main one, and for another person the recipient. Null fields are left out of the JSON.
 */
data class AssignRequest(
    @SerializedName("eventId") val eventId: String,
    @SerializedName("tickets") val tickets: List<Ticket>,
    @SerializedName("recipient") val recipient: Recipient? = null,
    @SerializedName("assignDestination") val assignDestination: String? = null
) {
    data class Ticket(
        @SerializedName("ticketId") val ticketId: String,
        @SerializedName("add") val add: Boolean,
        @SerializedName("status") val status: String? = null
    )

    data class Recipient(
        @SerializedName("email") val email: String?,
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("phone") val phone: String?
    )
}
