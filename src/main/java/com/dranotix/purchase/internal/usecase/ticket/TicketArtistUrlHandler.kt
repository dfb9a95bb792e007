/*
 * Acts as one link in a chain of URL handlers. A URI whose path mentions an artist ends the chain
 * with false, and any other URI goes to the next handler, if one is set.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI
import java.net.URISyntaxException

class TicketArtistUrlHandler : TicketUrlBaseHandler() {

    private var eventDetails: DiscoveryEvent? = null
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null

    fun setUpData(eventDetails: DiscoveryEvent?, tmPurchaseNavigationListener: TMPurchaseNavigationListener?) {
        this.eventDetails = eventDetails
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }
    @Throws(URISyntaxException::class)
    override fun shouldHandle(uri: URI): Boolean {
        // Returning false here means later handlers never see artist URIs and no callback fires.
        if (isArtist(uri)) {
            return false
        } else {
            getNextHandler()?.let { nextHandler ->
                return nextHandler.shouldHandle(uri)
            }
        }
        return false
    }

    /**
     * This is a substring match, so a path segment such as artists also counts.
     */
    private fun isArtist(uri: URI): Boolean =
        uri.path.contains("artist")
}
