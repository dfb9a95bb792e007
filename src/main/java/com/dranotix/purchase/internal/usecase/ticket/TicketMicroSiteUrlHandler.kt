/*
 * Decides whether a URI belongs to one of a fixed set of domains and, if so, ends the handler
 * chain with false; otherwise the next handler decides. Most domains match regardless of case, as
 * the domain itself or any subdomain, and three of them are skipped when the path contains
 * "allaccess".
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketMicroSiteUrlHandler : TicketUrlBaseHandler() {

    override fun shouldHandle(uri: URI): Boolean {
        // A match returns false at once, so later handlers never see the URI.
        if (isMicroSite(uri))
            return false
        return nextHandler?.shouldHandle(uri) ?: false
    }

    fun isMicroSite(uri: URI): Boolean {
        val host = uri.host
        return isOnDomain(host, "dranotix.com") || isOnDomain(host, "ticketmaster.ca") ||
               (isOnDomain(host, "livenation.ca") && !uri.path.contains("allaccess")) ||
               (isOnDomain(host, "livenation.com") && !uri.path.contains("allaccess")) ||
               isOnDomain(host, "ticketmaster.net") ||
               (isOnDomain(host, "livenation.net") && !uri.path.contains("allaccess")) ||
               hasSecondLevelLabel(host, "ticketmastertest") || isOnDomain(host, "ccp.tmconst.com") ||
               isOnDomain(host, "americanexpress.com")
    }

    private fun isOnDomain(host: String, domain: String): Boolean {
        val normalizedHost = host.lowercase()
        // "a.dranotix.com" matches but "xdranotix.com" does not.
        return normalizedHost == domain || normalizedHost.endsWith(".$domain")
    }

    private fun hasSecondLevelLabel(host: String, label: String): Boolean {
        val labels = host.lowercase().split('.')
        return labels.size >= 2 && labels[labels.size - 2] == label
    }
}
