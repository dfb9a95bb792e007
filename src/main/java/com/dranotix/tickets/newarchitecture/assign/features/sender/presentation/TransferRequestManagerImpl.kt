package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import org.koin.core.annotation.Single

/**
 * Singleton implementation of [TransferRequestManager] for managing Transfer Request state
 * across the app.
 */
@Single
internal class TransferRequestManagerImpl : TransferRequestManager {

    // Whether a Transfer Request has been initiated and not yet cleared
    private var transferRequestPending = false

    /**
     * Setting the flag is idempotent, so repeated initiations still need just one clear.
     */
    override fun initiateTransferRequest() {
        transferRequestPending = true
    }

    /**
     * Stays true until clearTransferRequest runs, across screens sharing this singleton.
     */
    override fun hasPendingTransferRequest(): Boolean {
        return transferRequestPending
    }

    /**
     * Resets unconditionally, even when nothing was pending.
     */
    override fun clearTransferRequest() {
        transferRequestPending = false
    }
}
