package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation



/**
 * Whether a transfer request from the assign flow is waiting to be sent.
 */
interface TransferRequestManager {
    fun initiateTransferRequest()

    fun hasPendingTransferRequest(): Boolean

    fun clearTransferRequest()
}
