package com.dranotix.tickets.transfer.inapp.polling.response

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource

/**
 * A transfer status poll's answer; [status] is null when the body holds no status (then it is a
 * polling key and rate instead).
 */
sealed class TransferPollingResponse {
    abstract val status: PollingTransferStatus?

    data class Create(
        @SerializedName("status") val transferStatus: PollingTransferStatus?
    ) : TransferPollingResponse() {
        override val status: PollingTransferStatus? get() = transferStatus
    }

    data class Cancel(
        @SerializedName("status") val transferStatus: PollingTransferStatus?
    ) : TransferPollingResponse() {
        override val status: PollingTransferStatus? get() = transferStatus
    }

    /**
     * The invite id and source are not in the server's answer: the poller fills them in, so a
     * repeated poll can be started from the response alone.
     */
    data class Accept(
        @SerializedName("status") val acceptTransferStatus: PollingTransferStatus?,
        @SerializedName("polling_key") val pollingKey: String = "",
        @SerializedName("polling_rate") val pollingRate: Long = 0,
        val inviteId: String = "",
        val source: EventSource = EventSource.HOST
    ) : TransferPollingResponse() {
        override val status: PollingTransferStatus? get() = acceptTransferStatus
    }
}
