/*
 * Fetches the event list and reports the outcome through the given listener.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.network.TmxNetworkRequestListener

interface TmxEventListRepo {
    fun getEventList(tmxNetworkRequestListener: TmxNetworkRequestListener)
}
