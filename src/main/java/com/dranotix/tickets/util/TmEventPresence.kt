package com.dranotix.tickets.util

import com.dranotix.tickets.Event
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * Maps an event-list response item to the public Event model; isHost is true only for events whose
 * source is HOST, and orders come only from hostOrders.
 */
internal fun TmxEventListResponseBody.TmEvent.toPresenceEvent() = Event(
    eventId = eventId,
    tmxEventId = tapEventId,
    hostEventId = hostEventId,
    eventName = eventName,
    eventImage = mEventImage,
    manageUrl = ticketManagement?.manageUrl,
    archticsEventCode = mArchticsEventCode,
    eventStatus = eventStatus,
    color = mColor,
    eventDate = eventDate,
    isPastEvent = isPastEvent(),
    isHost = source == EventSource.HOST,
    isSeriesChild = isSeriesChild(),
    isStreamingEvent = isStreamingEvent(),
    isSportXREvent = isSportXREvent,
    eventBranding = mPromoterBranding,
    healthCheck = mHealthCheck,
    mVenue = mVenue,
    mAttraction = mAttraction,
    orders = hostOrders,
    eventOrdersLazyLoad = eventOrderIds,
    ticketCount = mTicketCount,
    isF2FEnabled = isF2FExchangeEnabled(),
    ticketManagement = ticketManagement
)
