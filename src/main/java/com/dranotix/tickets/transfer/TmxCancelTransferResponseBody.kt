package com.dranotix.tickets.transfer

import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Answer to a transfer cancellation; for host and microflex transfers it carries the polling key
 * and rate (milliseconds, set from the response header by CancelTransferNetworkRequest) and the
 * polling status.
 */
data class TmxCancelTransferResponseBody(
    @SerializedName("polling_key")
    val pollingKey: String? = null,
    @SerializedName("polling_rate")
    val pollingRate: Long? = null,
    @SerializedName("status")
    val pollingStatus: PollingTransferStatus? = null
) {
    companion object {
        private const val TAG = "TmxCancelTransferResponseBody"

        /** Returns null when the input is null or not valid JSON. */
        fun fromJson(response: String?): TmxCancelTransferResponseBody? = try {
            GsonBuilder().create().fromJson(response, TmxCancelTransferResponseBody::class.java)
        } catch (e: RuntimeException) {
            Log.e(TAG, "Error parsing JSON: ${e.message}")
            null
        }
    }
}
