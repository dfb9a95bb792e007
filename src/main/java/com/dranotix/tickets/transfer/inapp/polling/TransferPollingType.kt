package com.dranotix.tickets.transfer.inapp.polling

/**
 * What a status poll asks about: a transfer this member created, one they cancelled, or an invite
 * they accepted. Each carries the polling key the server handed out for it.
 */
sealed class TransferPollingType(val pollingKey: String) {
    class Create(pollingKey: String) : TransferPollingType(pollingKey)
    class Cancel(pollingKey: String) : TransferPollingType(pollingKey)
    class Accept(pollingKey: String) : TransferPollingType(pollingKey)
}
