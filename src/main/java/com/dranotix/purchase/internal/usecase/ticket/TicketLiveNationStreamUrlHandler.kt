/*
 * Claims stream URLs in the handler chain. When the path contains one of three stream markers, the
 * callback set by setUpListener receives the URI and true is returned. Otherwise the next handler
 * decides, or the result is false when there is none.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI
import java.net.URISyntaxException

class TicketLiveNationStreamUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForLiveNationStream: ((uri: URI) -> Unit)? = null

    fun setUpListener(handleUrlForLiveNationStream: (uri: URI) -> Unit) {
        this.handleUrlForLiveNationStream = handleUrlForLiveNationStream
    }

    @Throws(URISyntaxException::class)
    override fun shouldHandle(uri: URI): Boolean {
        // True is returned even if no listener was set, so a stream URL is claimed without any
        // callback.
        if (isLiveNationStream(uri)) {
            handleUrlForLiveNationStream?.invoke(uri)
            return true
        } else {
            getNextHandler()?.let { nextHandler ->
                return nextHandler.shouldHandle(uri)
            }
        }
        return false
    }

    /**
     * returns true if the path contains lnplus, extstream or allaccess
     */
    private fun isLiveNationStream(uri: URI): Boolean {
        with(uri) {
            return (path.contains("lnplus") ||
                    path.contains("extstream") ||
                    path.contains("allaccess"))
        }
    }
}
