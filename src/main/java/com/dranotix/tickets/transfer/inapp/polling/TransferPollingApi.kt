/*
 * Contract the polling repository delegates to: one suspend call fetches the current status for a
 * polling key on one event backend.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

/**
 * The ticketing server's transfer status call.
 */
interface TransferPollingApi {
    suspend fun getPollingStatus(eventSource: EventSource, type: TransferPollingType): TransferPollingResponse
}
