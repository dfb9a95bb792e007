/*
 * Koin single instance that passes status requests straight to the polling API, so errors and
 * response types reach the view models unchanged.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import org.koin.core.annotation.Single

/**
 * Where the polling view models read transfer statuses from.
 */
@Single
class TransferPollingRepository(private val transferPollingApi: TransferPollingApi) {

    suspend fun getPollingStatus(eventSource: EventSource, type: TransferPollingType): TransferPollingResponse =
        transferPollingApi.getPollingStatus(eventSource, type)
}
