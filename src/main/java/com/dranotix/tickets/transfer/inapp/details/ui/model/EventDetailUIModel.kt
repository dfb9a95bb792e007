/*
 * Holds one invite's sender, event, count and ticket data as a Java-serializable value. For
 * serialization to succeed, the ticket, date and EventSource types must also be serializable.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.io.Serializable

/**
 * Every count is nullable, so readers must treat a missing count separately from zero.
 */
data class EventDetailUIModel(
    val eventId: String,
    val inviteId: String,
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val eventName: String?,
    val eventImageLink: String?,
    val streamingEvent: Boolean?,
    val ticketCount: Int?,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,
    val eventVenue: String?,
    val eventCity: String?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    val note: String?,
    val date: TmxEventListResponseBody.EventDate?,
    val orderId: String?,
    val source: EventSource
) : Serializable {
    companion object {
        /**
         * Keeping this value fixed lets earlier serialized forms still deserialize.
         */
        private const val serialVersionUID: Long = 1409902175734816524
    }
}
