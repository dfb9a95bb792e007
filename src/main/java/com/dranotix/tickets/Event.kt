/*
 * Holds one event's values as an immutable record, reusing the image, date, venue, attraction,
 * order and ticket-management types nested in TmxEventListResponseBody.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * Every property is nullable and has no default, so each constructor call must pass all arguments,
 * even if only as null. The generated equals, hashCode and copy cover every property, so two
 * events that differ only in ticketCount are unequal. A null Boolean flag is distinct from false.
 */
data class Event (
        val identifier: String?,
        val uniqueIdentifier: String?,
        val hostIdentifier: String?,
        val name: String?,
        val imageInfo: TmxEventListResponseBody.EventImage?,
        val url: String?,
        val code: String?,
        val status: String?,
        val color: String?,
        val dateInfo: TmxEventListResponseBody.EventDate?,
        val isPastEvent: Boolean?,
        val isHostEvent: Boolean?,
        val isSeriesChild: Boolean?,
        val isStreaming: Boolean?,
        val isSportXREvent: Boolean?,
        val promoterBranding: TmxEventListResponseBody.PromoterBranding?,
        val healthCheck: TmxEventListResponseBody.HealthCheck?,
        val venue: TmxEventListResponseBody.Venue?,
        val attraction: TmxEventListResponseBody.Attraction?,
        val hostOrderInfos: List<TmxEventListResponseBody.HostOrder>?,
        val hostOrderIDs: List<String>?,
        val ticketCount: Int?,
        val isF2FExchangeEnabled: Boolean?,
        val ticketManagement: TmxEventListResponseBody.TicketManagement?
)
