package com.dranotix.tickets.resale

/**
 * Told how cancelling a ticket's resale listing goes.
 */
interface TmxCancelResaleListener {
    fun onResaleDeleteStarted()

    fun onResaleDeleteSuccess(postingId: String?)

    fun onResaleDeleteFailed()
}
