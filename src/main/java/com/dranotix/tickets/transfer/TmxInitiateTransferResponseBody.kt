/*
 * Data class that Gson fills from the response to a transfer start request; @SerializedName maps
 * the JSON keys transfer_url, transferReference, transferStatus and unprocessedOrder onto
 * differently named properties.
 */
package com.dranotix.tickets.transfer

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.UnprocessedOrder

/**
 * Recipient, note and transferType are var and default to null, so callers can set them after
 * parsing.
 */
data class TmxInitiateTransferResponseBody(
    @SerializedName("transfer_url")
    val transferUrl: String? = null,
    var recipient: InitiateTransferPostBody.TransferRecipient? = null,
    var note: String? = null,
    var transferType: TransferRecipientType? = null,
    val pollingKey: String?,
    @SerializedName("transferReference") val transferId: String?,
    @SerializedName("transferStatus") val pollingStatus: PollingTransferStatus?,
    @SerializedName("unprocessedOrder") val unprocessedOrder: UnprocessedOrder?,
    val pollingRate: Long?
)
