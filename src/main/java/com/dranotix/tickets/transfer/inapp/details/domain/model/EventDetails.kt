/*
 * Bundles an event's name, image, venue, counts for tickets, transfers and resale, and ticket and
 * date objects from two response types into one value.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * Every field is nullable, so consumers must handle absent data.
 */
data class EventDetails(
    val eventName: String?,
    val eventImageLink: String?,
    val streamingEvent: Boolean?,
    val ticketCount: Int?,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,
    val eventVenue: String?,
    val eventCity: String?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    val date: TmxEventListResponseBody.EventDate?,
)
