package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

/** End of the chain: a URL no other handler kept in the web view opens in a custom tab. */
internal class TicketDefaultUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlInCustomTabs: ((URI) -> Unit)? = null

    fun setUpListener(handleUrlInCustomTabs: (URI) -> Unit) {
        this.handleUrlInCustomTabs = handleUrlInCustomTabs
    }

    override fun shouldHandle(uri: URI): Boolean {
        handleUrlInCustomTabs?.invoke(uri)
        return handleUrlInCustomTabs != null
    }
}
