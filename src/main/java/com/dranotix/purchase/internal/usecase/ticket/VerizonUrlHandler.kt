/*
 * Returns false only for the exact host and path pairs listed in allowedUrls; every other URI goes
 * to the next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class VerizonUrlHandler: TicketUrlBaseHandler() {

    override fun shouldHandle(uri: URI): Boolean {
        val host = uri.host
        val path = uri.path
        // Both checks are exact and case-sensitive, so "secure.verizon.com" with the path
        // "/signin" is passed on.
        return if (allowedUrls.keys.contains(host) && allowedUrls[host]?.contains(path) == true) {
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private val allowedUrls: HashMap<String, List<String>> = hashMapOf(
        "secure.verizon.com" to listOf("/signin/oauth2/vendornr/authorize"),
        "prd2166.account-linking-widget.prod1.pub-tmaws.io" to listOf("/oauth2/redirect.html")
    )
}
