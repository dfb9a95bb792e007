/*
 * Intercepts queue URLs: a host containing one of three substrings is passed to the registered
 * listener, and the chain stops with true even when no listener is set.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketQueueUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForQueue: ((URI) -> Unit)? = null

    fun setUpListener(handleUrlForQueue: (URI) -> Unit) {
        this.handleUrlForQueue = handleUrlForQueue
    }

    override fun shouldHandle(uri: URI): Boolean {
        if (isQueue(uri)) {
            handleUrlForQueue?.invoke(uri)
            return true
        }
        return nextHandler?.shouldHandle(uri) ?: false
    }

    private fun isQueue(uri: URI): Boolean {
        // Plain substring checks, so case matters and the text may appear anywhere in the host.
        return uri.host.contains("queue.ticketmaster") ||
               uri.host.contains("ticketmastertest.queue-it.net") ||
               uri.host.contains("queue.livenation")
    }
}
