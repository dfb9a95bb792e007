/*
 * Holds the ticket web view's URL handlers, links them into one chain and answers for the whole
 * chain by asking its head. Callers pass in data and listeners, and setupHandlers must run before
 * shouldHandle because the links are made only there. The chain runs from the unsupported-URL
 * handler to the default handler, which opens whatever is left in a custom tab.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI

/** The ticket web view's URL handlers, chained in the order they are asked. */
internal class TicketUrlHandlers(
    private val unsupportedUrlHandler: TicketUnsupportedUrlHandler,
    private val ticketArtistUrlHandler: TicketArtistUrlHandler,
    private val ticketCheckoutUrlHandler: TicketCheckoutUrlHandler,
    private val ticketDefaultUrlHandler: TicketDefaultUrlHandler,
    private val ticketEventDetailsPageUrlHandler: TicketEventDetailsPageUrlHandler,
    private val ticketLiveNationStreamUrlHandler: TicketLiveNationStreamUrlHandler,
    private val ticketMicroSiteUrlHandler: TicketMicroSiteUrlHandler,
    private val ticketQueueUrlHandler: TicketQueueUrlHandler,
    private val ticketVenueUrlHandler: TicketVenueUrlHandler,
    private val ticketVFAppNotSupportedUrlHandler: TicketVFAppNotSupportedUrlHandler,
    private val verizonUrlHandler: VerizonUrlHandler
) {
    /**
     * A getter, so each read builds a new list, but always of the same eleven handler instances in
     * the same order. That order is the priority in which handlers see a URL.
     */
    private val chain: List<TicketUrlBaseHandler>
        get() = listOf(
            unsupportedUrlHandler,
            ticketVFAppNotSupportedUrlHandler,
            verizonUrlHandler,
            ticketQueueUrlHandler,
            ticketCheckoutUrlHandler,
            ticketLiveNationStreamUrlHandler,
            ticketEventDetailsPageUrlHandler,
            ticketArtistUrlHandler,
            ticketVenueUrlHandler,
            ticketMicroSiteUrlHandler,
            ticketDefaultUrlHandler
        )

    fun setUpData(eventDetails: DiscoveryEvent?, tmPurchaseNavigationListener: TMPurchaseNavigationListener?) {
        ticketArtistUrlHandler.setUpData(eventDetails, tmPurchaseNavigationListener)
        ticketVenueUrlHandler.setUpData(eventDetails, tmPurchaseNavigationListener)
    }

    fun setupHandlers() {
        // Links each handler to the one after it, so the 11 handlers get 10 links. The default
        // handler at the end keeps no next handler.
        chain.zipWithNext { handler, next -> handler.nextHandler = next }
    }

    fun setUpListeners(
        handleUrlForCheckoutCallback: (URI) -> Unit,
        handleUrlForEventsCallback: (URI) -> Unit,
        handleCheckoutInExternalBrowser: (URI) -> Unit,
        handleCheckoutInCustomTabs: (URI) -> Unit,
        handleUnsupportedUrlCallback: (URI) -> Unit
    ) {
        ticketCheckoutUrlHandler.setUpListeners(handleUrlForCheckoutCallback)
        // The queue handler and the event details handler share one events callback.
        ticketQueueUrlHandler.setUpListener(handleUrlForEventsCallback)
        ticketEventDetailsPageUrlHandler.setUpListener(handleUrlForEventsCallback)
        ticketLiveNationStreamUrlHandler.setUpListener(handleCheckoutInExternalBrowser)
        ticketDefaultUrlHandler.setUpListener(handleCheckoutInCustomTabs)
        unsupportedUrlHandler.setUpListener(handleUnsupportedUrlCallback)
    }

    /**
     * Only the head is called here; later handlers are reached through the nextHandler links.
     * first() cannot throw, since the list always has eleven entries.
     */
    fun shouldHandle(uri: URI): Boolean = chain.first().shouldHandle(uri)
}
