/*
 * Waits pollingRate milliseconds, then fetches the cancel-transfer status once and publishes it to
 * _response only when the reply is a Cancel. Other reply types and any thrown error, cancellation
 * included, leave _response unchanged.
 */
package com.dranotix.tickets.transfer.inapp.polling.cancel

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.delay

suspend fun CancelTransferPollingViewModel.pollCancelStatus(
    pollingKey: String,
    pollingRate: Long,
    source: EventSource,
) {
    try {
        val POLLING_RATE = pollingRate
        // A rate of 5000 waits five seconds before the single request.
        delay(POLLING_RATE)

        val response = transferPollingRepository.getPollingStatus(
            source,
            TransferPollingType.Cancel(pollingKey)
        )

        (response as? TransferPollingResponse.Cancel)?.let { _response.value = it }
    } catch (e: Throwable) {
        // Polling failures are ignored
    }
}
