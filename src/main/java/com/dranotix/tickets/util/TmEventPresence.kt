/*
 * Converts one event-list response item into the Event model. Most fields are copied as they are,
 * and the others are derived through the item's own helper methods.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.Event
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * isHostEvent is true only when source is EventSource.HOST; url is null whenever ticketManagement
 * is null.
 */
internal fun TmxEventListResponseBody.TmEvent.toPresenceEvent() = Event(
    identifier = eventId,
    uniqueIdentifier = tapEventId,
    hostIdentifier = getHostEventId(),
    name = getEventName(),
    imageInfo = mEventImage,
    url = ticketManagement?.manageUrl,
    code = mArchticsEventCode,
    status = getEventStatus(),
    color = mColor,
    dateInfo = getEventDate(),
    isPastEvent = isPastEvent(),
    isHostEvent = source == EventSource.HOST,
    isSeriesChild = isSeriesChild(),
    isStreaming = isStreamingEvent(),
    isSportXREvent = isSportXREvent,
    promoterBranding = mPromoterBranding,
    healthCheck = mHealthCheck,
    venue = mVenue,
    attraction = mAttraction,
    hostOrderInfos = getHostOrders(),
    hostOrderIDs = getEventOrderIds(),
    ticketCount = mTicketCount,
    isF2FExchangeEnabled = isF2FExchangeEnabled(),
    ticketManagement = ticketManagement
)
