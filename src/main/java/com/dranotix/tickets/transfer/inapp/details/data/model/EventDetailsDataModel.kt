/*
 * Immutable container for one event's details: display text, ticket, transfer and resale counts,
 * plus the ticket list and date objects reused from the event-tickets and event-list response
 * types.
 */
package com.dranotix.tickets.transfer.inapp.details.data.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * Every field is nullable, so consumers must handle absent values.
 */
data class EventDetailsDataModel(
    val eventName: String?,
    val eventImageLink: String?,
    val streamingEvent: Boolean?,
    val ticketCount: Int?,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,
    val eventDate: String?,
    val eventVenue: String?,
    val eventCity: String?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    val date: TmxEventListResponseBody.EventDate?
)
