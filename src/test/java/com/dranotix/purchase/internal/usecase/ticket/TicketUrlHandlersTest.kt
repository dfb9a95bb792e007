/*
 * Builds TicketUrlHandlers from a fresh instance of every handler and wires callbacks that append
 * a label to taken, then passes URLs to shouldHandle. shouldHandle returns true when a URL is
 * taken away from the web view, and the labels show which callback fired, in order. Setup calls
 * setUpData, setupHandlers and setUpListeners in that order before any URL is handled.
 */
package com.dranotix.purchase.internal.usecase.ticket

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URI

/** The ticket web view's URL chain: which links leave the page, and where they go. */
class TicketUrlHandlersTest {

    /**
     * JUnit creates a new test instance per method, so each test starts with an empty list and new
     * handlers.
     */
    private val taken = mutableListOf<String>()

    private val handlers = TicketUrlHandlers(
        unsupportedUrlHandler = TicketUnsupportedUrlHandler(),
        ticketArtistUrlHandler = TicketArtistUrlHandler(),
        ticketCheckoutUrlHandler = TicketCheckoutUrlHandler(),
        ticketDefaultUrlHandler = TicketDefaultUrlHandler(),
        ticketEventDetailsPageUrlHandler = TicketEventDetailsPageUrlHandler(),
        ticketLiveNationStreamUrlHandler = TicketLiveNationStreamUrlHandler(),
        ticketMicroSiteUrlHandler = TicketMicroSiteUrlHandler(),
        ticketQueueUrlHandler = TicketQueueUrlHandler(),
        ticketVenueUrlHandler = TicketVenueUrlHandler(),
        ticketVFAppNotSupportedUrlHandler = TicketVFAppNotSupportedUrlHandler(),
        verizonUrlHandler = VerizonUrlHandler()
    ).apply {
        setUpData(null, null)
        setupHandlers()
        setUpListeners(
            handleUrlForCheckoutCallback = { taken += "checkout" },
            handleUrlForEventsCallback = { taken += "load" },
            handleCheckoutInExternalBrowser = { taken += "browser" },
            handleCheckoutInCustomTabs = { taken += "tab" },
            handleUnsupportedUrlCallback = { taken += "unsupported" }
        )
    }

    private fun handle(url: String) = handlers.shouldHandle(URI(url))

    @Test
    fun sendsCheckoutQueueAndEventPagesWithoutAppFlagsToTheirCallbacks() {
        // The checkout path goes to the checkout callback, while the queue page and the event page
        // without app flags go to the events callback, giving checkout, load, load.
        assertTrue(handle("https://www.dranotix.com/checkout/order?id=1"))
        assertTrue(handle("https://queue.ticketmaster.com/?c=tm"))
        assertTrue(handle("https://www.dranotix.com/event/0B005E"))
        assertEquals(listOf("checkout", "load", "load"), taken)
    }

    @Test
    fun keepsShopPagesInTheWebView() {
        // With f_appview=true, the same event page stays in the web view and no callback fires.
        assertFalse(handle("https://www.dranotix.com/event/0B005E?f_appview=true"))
        assertFalse(handle("https://www.dranotix.com/artist/806431"))
        assertFalse(handle("https://www.dranotix.com/venue/1234"))
        assertFalse(handle("https://www.dranotix.com/help"))
        assertEquals(emptyList<String>(), taken)
    }

    @Test
    fun opensStreamsUnsupportedAndForeignPagesOutsideTheWebView() {
        // The stream page opens in the external browser, the account page calls the unsupported
        // callback, and the outside domain opens in a custom tab.
        assertTrue(handle("https://www.livenation.com/lnplus/show"))
        assertTrue(handle("https://secure.ticketmaster.com/account"))
        assertTrue(handle("https://www.example.org/terms"))
        assertEquals(listOf("browser", "unsupported", "tab"), taken)
    }
}
