package com.dranotix.tickets.transfer.inapp.polling.response

/**
 * State of a transfer that is being polled: accepted (still running), completed or failed.
 */
enum class PollingTransferStatus {
    ACCEPTED, COMPLETED, FAILED
}
