/*
 * Runs one polling round for a created transfer: it waits pollingRate milliseconds, fetches the
 * status for pollingKey through the view model's repository, and stores a matching response in the
 * view model's _response.
 */
package com.dranotix.tickets.transfer.inapp.polling.create

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.delay

suspend fun pollTransferStatus(
    pollingRate: Long,
    viewModel: CreateTransferPollingViewModel,
    eventSource: EventSource,
    pollingKey: String,
) {
    delay(pollingRate)

    try {
        val value = viewModel.transferPollingRepository.getPollingStatus(
            eventSource = eventSource,
            type = TransferPollingType.Create(pollingKey)
        )
        // Any other response type is dropped, so _response keeps its previous value.
        if (value is TransferPollingResponse.Create) {
            viewModel._response.value = value
        }

    } catch (error: Throwable) {
        // Polling failures are ignored
    }
}
