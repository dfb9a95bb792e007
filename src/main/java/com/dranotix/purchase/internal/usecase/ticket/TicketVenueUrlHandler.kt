/*
 * Returns false, ending the chain, for any URI whose path contains "venue"; other URIs go to the
 * next handler. setUpData replaces both stored values on each call, nulls included.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI

internal class TicketVenueUrlHandler : TicketUrlBaseHandler() {

    private var eventDetails: DiscoveryEvent? = null
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null

    fun setUpData(
        eventDetails: DiscoveryEvent?,
        tmPurchaseNavigationListener: TMPurchaseNavigationListener?
    ) {
        this.eventDetails = eventDetails
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }

    override fun shouldHandle(uri: URI): Boolean {
        if (isVenue(uri)) {
            return false
        }
        return nextHandler?.shouldHandle(uri) ?: false
    }

    private fun isVenue(uri: URI): Boolean {
        // A case-sensitive substring check, so "/venues/12" matches but "/Venue" does not.
        return uri.path.contains("venue")
    }
}
