/*
 * Callback interfaces of the transfer flows: one for cancelling a transfer and one for starting
 * one.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource

/**
 * Told how cancelling a transfer went.
 */
interface TmxCancelTransferListener {
    fun onTransferCancelError()

    /**
     * The body may be null, as TmxCancelTransferResponseBody.fromJson returns null for input it
     * cannot parse.
     */
    fun onTransferCancelResponse(tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?, eventSource: EventSource)

    fun showCancelWebPage(eventId: String, eventSource: EventSource, forcedHostEvent: Boolean, isGlobal: Boolean)
}

/**
 * Told how starting a transfer goes.
 */
interface TmxInitiateTransferListener {
    fun onTransferInitiateStarted(postBody: InitiateTransferPostBody)

    fun onTransferInitiateResponse(tickets: List<EventTicket>?, transferResponseBody: TmxInitiateTransferResponseBody?)

    /**
     * The error is GENERIC or INVALID_DVT, the latter when the account needs a new verification.
     */
    fun onTransferInitiateError(error: TmxTransferError)

    fun onTransferDismissed()
}
