/*
 * Holds the decoded body of a transfer invite as plain immutable values, with no logic of its own.
 * The nested types only group the invite's parts: the events listed for it, the sender, and one
 * detailed event with its date, image and venue. The @SerializedName annotations show Gson does
 * the mapping, filling properties by reflection.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.model

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource

data class InvitesResponse(
    val creationDatetime: String,
    val events: List<EventResponse>,
    val expirationDatetime: String,
    val id: String,
    val note: String,
    val sender: SenderResponse,
    val status: String,
    val source: EventSource,
    val orderId: String?,
    val showTransferInviteDetails: Boolean,
    val event: Event
) {
    data class EventResponse(
        val id: String,
        val hostEventId: String
    )

    data class SenderResponse(
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        val memberType: String
    )

    /**
     * Every key here is pinned to a snake_case JSON name, so Kotlin renames are safe, but changing
     * an annotation string changes what is read.
     */
    data class Event(
        @SerializedName("event_id")
        val eventId: String,
        @SerializedName("host_event_id")
        val hostEventId: String,
        @SerializedName("unique_id")
        val uniqueId: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("event_status")
        val eventStatus: String,
        @SerializedName("ticket_count")
        val ticketCount: Int,
        @SerializedName("event_type_name")
        val eventTypeName: String,
        @SerializedName("event_date")
        val eventDate: EventDate?,
        @SerializedName("event_image")
        val eventImage: EventImage?,
        @SerializedName("venue")
        val venue: Venue?
    )

    data class Venue(
        @SerializedName("address")
        val address: Address,
        @SerializedName("name")
        val name: String
    )
    data class Address(
        @SerializedName("city")
        val city: String?
    )
    /**
     * All keys are snake_case except endApproximate, which is read from a camelCase key.
     */
    data class EventDate(
        @SerializedName("multi_day")
        val multiDay: Boolean,
        @SerializedName("has_date_override")
        val hasDateOverride: Boolean,
        @SerializedName("has_time_override")
        val hasTimeOverride: Boolean,
        @SerializedName("duration")
        val duration: Long,
        @SerializedName("timezone")
        val timezone: String?,
        @SerializedName("datetime")
        val datetime: String?,
        @SerializedName("date")
        val date: String?,
        @SerializedName("time")
        val time: String?,
        @SerializedName("datetime_utc")
        val datetimeUtc: String?,
        @SerializedName("datetime_offset")
        val datetimeOffset: String?,
        @SerializedName("endApproximate")
        val endApproximate: Boolean
    )
    /**
     * Height, width and url are read from keys with exactly these names.
     */
    data class EventImage(
        val height: Int,
        val width: Int,
        val url: String
    )
}
