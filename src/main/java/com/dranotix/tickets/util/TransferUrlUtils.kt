/*
 * Builds request URLs for the ticket-transfer endpoints by joining the shared base URL and config
 * path with a resource path and a query string. The listing and MFA transfer URLs share one query
 * builder that depends on the ticket's source. The cancel URL takes its parameters directly and
 * drops each optional one that is null or empty.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.TmxGlobalConstants.TMX_BASE_URL
import com.dranotix.tickets.TmxGlobalConstants.TMX_URL_CONFIG
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource

object TransferUrlUtils {

    fun getCancelTransferUrl(
            transferId: String,
            orderId: String,
            streamingEvent: Boolean,
            eventId: String?,
            eventCode: String?,
            encodedOrderId: String?): String {
        val cancelSb = StringBuilder()
        // The path is followed by orderId and streamingEvent, which are always present, so each
        // optional parameter after them can start with an ampersand.
        cancelSb.append(TMX_BASE_URL + TMX_URL_CONFIG + "/transfers/" + transferId + ".json")
        cancelSb.append("?orderId=" + orderId)
        cancelSb.append("&streamingEvent=" + streamingEvent)
        if (!eventId.isNullOrEmpty()) {
            cancelSb.append("&eventId=" + eventId)
        }
        if (!eventCode.isNullOrEmpty()) {
            cancelSb.append("&eventCode=" + eventCode)
        }
        if (!encodedOrderId.isNullOrEmpty()) {
            cancelSb.append("&encodedOrderId=" + encodedOrderId)
        }

        return cancelSb.toString()
    }

    fun getTransferUrl(ticket: EventTicket): String {
        return TMX_BASE_URL + TMX_URL_CONFIG + "/transfers.json" + toTransferParams(ticket)
    }

    fun getTransferUrlForMfa(ticket: EventTicket): String {
        return TMX_BASE_URL + TMX_URL_CONFIG + "/mfa/transfers.json" + toTransferParams(ticket)
    }

    @Suppress("DEPRECATION")
    private fun toTransferParams(ticket: EventTicket): String {
        // For a HOST ticket the orderId parameter carries mRefOrderId. For a null source or any
        // other listed source it carries mEventId. A source that matches no branch keeps this
        // initial empty value.
        var eventId: String? = ""

        when (ticket.source) {
            null -> {
                eventId = ticket.mEventId
            }
            EventSource.HOST -> {
                eventId = ticket.mRefOrderId
            }
            EventSource.ARCHTICS, EventSource.MICROFLEX, EventSource.SPORTXR, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> {
                eventId = ticket.mEventId
            }
        }

        val listSb = StringBuilder()
        listSb.append("?orderId=" + eventId)
        listSb.append("&streamingEvent=" + ticket.mStreamingEvent)
        // Only a null event code is skipped here, so an empty code still produces "eventCode="
        // with no value.
        if (ticket.mEventCode != null)
            listSb.append("&eventCode=" + ticket.mEventCode)
        return listSb.toString()
    }

    fun createArchticsTransferDetailsUrl(eventId: String): String {
        return TMX_BASE_URL + TMX_URL_CONFIG + "/transfers.json?eventId=" + eventId
    }
}
