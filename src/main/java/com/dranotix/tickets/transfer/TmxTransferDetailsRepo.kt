package com.dranotix.tickets.transfer

import com.dranotix.tickets.network.TmxNetworkRequestListener

/** Loads the transfers of an Archtics event; the answer reaches the listener. */
interface TmxTransferDetailsRepo {
    fun getTransferDetailsArchtics(eventId: String, tmxNetworkRequestListener: TmxNetworkRequestListener)
}
