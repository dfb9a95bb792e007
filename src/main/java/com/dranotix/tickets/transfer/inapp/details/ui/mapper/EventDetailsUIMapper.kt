/*
 * Turns an EventDetails domain object into the EventDetailUIModel that the transfer details screen
 * uses. It copies the event fields from the receiver and adds the caller's invite, sender, note,
 * order and source values.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.mapper

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

/**
 * Nothing is defaulted or checked, so nulls from the domain object or the arguments stay null.
 * Only eventId and inviteId must be non-null.
 */
fun EventDetails.mapToUI(
    senderName: String?,
    senderLastName: String?,
    senderEmail: String?,
    note: String?,
    eventId: String,
    inviteId: String,
    orderId: String?,
    source: EventSource
) = EventDetailUIModel(
    eventId = eventId,
    inviteId = inviteId,
    senderName = senderName,
    senderLastName = senderLastName,
    senderEmail = senderEmail,
    eventName = eventName,
    eventImageLink = eventImageLink,
    streamingEvent = streamingEvent,
    ticketCount = ticketCount,
    transferCount = transferCount,
    transferCompleteCount = transferCompleteCount,
    resaleCount = resaleCount,
    resaleSoldCount = resaleSoldCount,
    eventVenue = eventVenue,
    eventCity = eventCity,
    tickets = tickets,
    note = note,
    date = date,
    orderId = orderId,
    source = source
)
