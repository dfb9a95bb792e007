/*
 * Sorts event detail page URLs in the handler chain. An event page whose query lacks the app flags
 * goes to the queue callback and is claimed with true, while other event detail pages end the
 * chain with false. Everything else goes to the next handler, or yields false when none is set.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI
import java.net.URISyntaxException

class TicketEventDetailsPageUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForQueue: ((uri: URI) -> Unit)? = null

    fun setUpListener(handleUrlForQueue: (uri: URI) -> Unit) {
        this.handleUrlForQueue = handleUrlForQueue
    }

    @Throws(URISyntaxException::class)
    override fun shouldHandle(uri: URI): Boolean {
        // This check must run first because every path containing event also satisfies
        // isEventDetailsPage, so swapping the order would never fire the queue callback.
        if (isEventsDetailsPageMissingAppFlags(uri)) {
            handleUrlForQueue?.invoke(uri)
            return true
        } else if (isEventDetailsPage(uri)) {
            return false
        } else {
            getNextHandler()?.let { nextHandler ->
                return nextHandler.shouldHandle(uri)
            }
        }
        return false
    }

    /**
     * returns true if the path contains event or distil_identify_cookie, or the host contains americanexpress.com
     */
    private fun isEventDetailsPage(uri: URI): Boolean {
        with(uri) {
            return (path.contains("event") ||
                    path.contains("distil_identify_cookie") ||
                    host.contains("americanexpress.com"))
        }
    }

    /**
     * returns true if the path contains event and the query doesn't carry both the f_app and f_appview flags
     */
    private fun isEventsDetailsPageMissingAppFlags(uri: URI): Boolean {
        with(uri) {
            // For example, /event/12 with query f_app=1&f_appview=1 returns false; with a null
            // query or only f_app=1 it returns true.
            if (path.contains("event")) {
                query?.let {
                    if (it.contains("f_app")) {
                        if (it.contains("f_appview")) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }
    }
}
