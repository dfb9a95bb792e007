/*
 * Builds the event-list URL and the secure-tickets URL for one event, and counts failed-ticket
 * entries worth retrying. The secure-tickets URL is the event id path followed by query parameters
 * chosen by event source; in the UK host environment no source-specific parameters are added.
 * countRepeatEntry passes each failed ticket through shouldFailedTicketBeIgnored, which uses
 * isClientError, so a POSTING or TRANSFER failure with a 4xx status is left out of the count.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

object GetTicketsUrlBuilder {

    private const val MIN_RANGE_FAILED_TICKET_ERROR_CODE = 400

    private const val MAX_RANGE_FAILED_TICKET_ERROR_CODE = 499

    private const val RETRY_OPERATION_POSTING = "POSTING"
    private const val RETRY_OPERATION_TRANSFER = "TRANSFER"

    fun buildGetAllTicketsUrl(): String {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events.json"
    }

    @Suppress("SameParameterValue")
    fun buildCompleteEventTicketsUrl(
            source: EventSource?,
            mEventId: String?,
            mHostOrders: List<TmxEventListResponseBody.HostOrder>?,
            tapEventId: String?,
            isSeriesChild: Boolean,
            orderId: String?,
            pollingUrl: String?,
            isBarcodeV2Enabled : Boolean,
            nfcCapableDevice : Boolean,
            hostEnvironment: TicketsSDKSingleton.HostEnvironment
    ): String {
        val urlBuilder = StringBuilder()
        urlBuilder.append(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events/securetickets")
        // The "?" goes straight after ".json" and each later parameter begins with "&", so the
        // query reads "?&eventIds[]=…". With no parameters the URL ends in "?".
        urlBuilder.append("/" + mEventId + ".json?")

        if(hostEnvironment != TicketsSDKSingleton.HostEnvironment.UK){
            when (source) {
                EventSource.ARCHTICS -> {
                    urlBuilder.append("&eventIds[]=" + mEventId)
                }
                EventSource.HOST -> {
                    if (!orderId.isNullOrEmpty()) {
                        urlBuilder.append("&orderIds[]=" + orderId)
                    }
                    // Sends the legacy id of the host order whose mOrderId equals orderId. If no
                    // order matches, or its legacy id is null, orderId is used; a null orderId is
                    // concatenated as the text "null".
                    val comparableOrderId = mHostOrders?.firstOrNull { it.mOrderId != null && it.mOrderId == orderId }?.mLegacyOrderId ?: orderId

                    urlBuilder.append("&tapOrderIds[]=" + comparableOrderId)

                    // A tap event id is sent only for a series child with a non-empty id;
                    // otherwise the literal text "null" is sent.
                    val resolvedTapEventId = if (isSeriesChild && !tapEventId.isNullOrEmpty()) {
                        tapEventId
                    } else {
                        "null"
                    }

                    urlBuilder.append("&tapEventIds[]=" + resolvedTapEventId)

                    val outstandingPaymentsPollingUrl = if (pollingUrl.isNullOrEmpty()) {
                        "null"
                    } else {
                        pollingUrl
                    }

                    urlBuilder.append("&pollingUrl=" + outstandingPaymentsPollingUrl)
                }
                // Listing every remaining source, plus null, makes each case explicit; none of
                // them adds parameters.
                null, EventSource.MICROFLEX, EventSource.SPORTXR, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> Unit
            }
        }
        // Added in every host environment, UK included, but only when barcode v2 is enabled.
        if(isBarcodeV2Enabled) {
            urlBuilder.append("&nfcCapableDevice="+nfcCapableDevice)
        }


        return urlBuilder.toString()
    }

    fun countRepeatEntry(failed: List<TmxEventTicketsResponseBody.FailedTicket>): Int {
        // A ticket counts only when its service is non-empty and it isn't ignored. For example,
        // TRANSFER with status 404 is ignored, TRANSFER with status 500 counts, and a missing
        // response body becomes status 0, which is not a client error, so it counts.
        return failed.count { !it.service.isNullOrEmpty() && !shouldFailedTicketBeIgnored(it) }
    }

    private fun shouldFailedTicketBeIgnored(failedTicket: TmxEventTicketsResponseBody.FailedTicket): Boolean {
        return (failedTicket.operation == RETRY_OPERATION_POSTING || failedTicket.operation == RETRY_OPERATION_TRANSFER) && isClientError(failedTicket.responseBody?.statusCode ?: 0)
    }

    private fun isClientError(statusCode: Int): Boolean {
        return statusCode in MIN_RANGE_FAILED_TICKET_ERROR_CODE..MAX_RANGE_FAILED_TICKET_ERROR_CODE
    }
}
