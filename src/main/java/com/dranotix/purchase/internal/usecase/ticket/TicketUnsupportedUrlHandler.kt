/*
 * Hosts containing "secure.ticketmaster" go to the optional default-case listener, and the method
 * returns true; any other URI moves on to the next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketUnsupportedUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForDefaultCase: ((URI) -> Unit)? = null

    fun setUpListener(handleUrlForDefaultCase: (URI) -> Unit) {
        this.handleUrlForDefaultCase = handleUrlForDefaultCase
    }

    override fun shouldHandle(uri: URI): Boolean {
        if (isUnsupportedUrl(uri)) {
            handleUrlForDefaultCase?.invoke(uri)
            return true
        }
        return nextHandler?.shouldHandle(uri) ?: false
    }

    private fun isUnsupportedUrl(uri: URI): Boolean {
        // A substring match, so "secure.ticketmaster.com" and its subdomains all count.
        return uri.host.contains("secure.ticketmaster")
    }
}
