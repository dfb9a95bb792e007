/*
 * Stops the chain with false for any host containing "ccp.tmconst.com", and passes every other URI
 * to the next handler unchanged.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketVFAppNotSupportedUrlHandler : TicketUrlBaseHandler() {

    override fun shouldHandle(uri: URI): Boolean {
        if (isVFAppNotSupported(uri)) {
            return false
        }
        return nextHandler?.shouldHandle(uri) ?: false
    }

    private fun isVFAppNotSupported(uri: URI): Boolean {
        return uri.host.contains("ccp.tmconst.com")
    }
}
