/*
 * Detects checkout URLs within the handler chain and reports them through a caller-supplied
 * callback. shouldHandle invokes the callback and answers true for a checkout URL; otherwise it
 * delegates to the next handler, or returns false when there is none. A URL counts as checkout in
 * one of two ways. Either its parsed host is on one of the three host lists and it has one of
 * three checkout patterns, or its text contains a listed checkout host fragment or a /checkout/
 * segment other than terms and conditions.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI
import java.net.URISyntaxException

class TicketCheckoutUrlHandler : TicketUrlBaseHandler() {

    /**
     * Stays null until setUpListeners is called; a match then still returns true without any
     * callback.
     */
    private var handleUrlForCheckout: ((uri: URI) -> Unit)? = null

    fun setUpListeners(handleUrlForCheckout: (uri: URI) -> Unit) {
        this.handleUrlForCheckout = handleUrlForCheckout
    }

    @Throws(URISyntaxException::class)
    override fun shouldHandle(uri: URI): Boolean {
        if (isCheckoutUrl(uri.toString())) {
            handleUrlForCheckout?.invoke(uri)
            return true
        } else {
            getNextHandler()?.let { nextHandler ->
                return nextHandler.shouldHandle(uri)
            }
        }
        return false
    }

    @Throws(URISyntaxException::class)
    private fun isCheckoutUrl(url: String): Boolean {
        if (isValidHost(url) && (
                    url.contains("checkout/order") ||
                            url.contains("/checkout/reserve") ||
                            url.contains("checkout.dranotix.com"))
        ) {
            return true
        }
        // This branch needs no host check, so the fragments match anywhere in the full URL text,
        // including the query.
        return url.contains("checkout.ticketmaster.ca") ||
                url.contains("checkout.ticketmaster.ie") ||
                url.contains("checkout.ticketmaster.uk") ||
                url.contains("checkout.livenation.com") ||
                url.contains("checkout.livenation.ca") ||
                url.contains("checkout.livenation.ie") ||
                url.contains("checkout.livenation.uk") ||
                url.contains("stage.checkout") ||
                url.contains("checkout.stage.ticketmaster") ||
                url.contains("checkout.tmus.preprod.ticketmaster") ||
                url.contains("checkout.nonprod9.us-east-1.tktm.io") ||
                url.contains("checkout.nonprod-tmaws.io") ||
                url.contains("checkout.tmus.preprod") ||
                url.contains("checkout.lnus.preprod") ||
                url.contains("checkout.ticketmaster.co.uk") ||
                (url.contains("/checkout/") && !url.contains("/checkout/terms-and-conditions"))
    }

    @Throws(URISyntaxException::class)
    private fun isValidHost(url: String): Boolean {
        // Parsing can throw URISyntaxException, which propagates to shouldHandle's caller. A URL
        // without a host, such as a relative one, yields null and so false.
        val urlHost: String? = URI(url).host
        return if (urlHost != null) {
            containsNAHost(urlHost) ||
                    containsInternationalHost(urlHost) ||
                    containsOtherHosts(urlHost)
        } else {
            false
        }
    }

    /**
     * Each host test is a substring check, not a suffix check, so any host that merely contains a
     * listed fragment also passes.
     */
    private fun containsNAHost(urlHost: String): Boolean =
        urlHost.contains("dranotix.com") ||
                urlHost.contains("dranotix.com") ||
                urlHost.contains("ticketmaster.ca") ||
                urlHost.contains("livenation.ca") ||
                urlHost.contains("livenation.com") ||
                urlHost.contains("ticketmaster.net") ||
                urlHost.contains("livenation.net")

    private fun containsInternationalHost(urlHost: String): Boolean =
        urlHost.contains("ticketmaster.co.uk") ||
                urlHost.contains("ticketmaster.ie") ||
                urlHost.contains("dranotix.com.au") ||
                urlHost.contains("ticketmaster.co.nz") ||
                urlHost.contains("dranotix.com.mx")

    private fun containsOtherHosts(urlHost: String): Boolean =
        urlHost.contains("ticketmastertest") ||
                urlHost.contains("ccp.tmconst.com") ||
                urlHost.contains("americanexpress.com") ||
                urlHost.contains("us-east-1.tktm.io") ||
                urlHost.contains("us-east-1.pub-tktm.io") ||
                urlHost.contains("nonprod-tmaws.io")
}
