/*
 * Sorts TMMarketDomain values into MFX and non-MFX markets and derives checkout, source, domain
 * and host strings from that split. UK and IE map to the UK strings, the other five named markets
 * to the US ones, and every remaining market counts as MFX. The @JvmName wrappers expose two of
 * the checks as plain functions taking the market as an argument.
 */
package com.dranotix.discoveryapi.mfx

import com.dranotix.discoveryapi.enums.TMMarketDomain

fun TMMarketDomain.isMFXMarket(): Boolean =
    when (this) {
        TMMarketDomain.UK, TMMarketDomain.IE, TMMarketDomain.US, TMMarketDomain.CA,
        TMMarketDomain.AU, TMMarketDomain.MX, TMMarketDomain.NZ -> false
        else -> true
    }

/**
 * US, CA and MX plus every MFX market allow it, so only UK, IE, AU and NZ return false.
 */
fun TMMarketDomain.isGlobalCheckoutAllowed(): Boolean {
    return this == TMMarketDomain.US
            || this == TMMarketDomain.CA
            || this == TMMarketDomain.MX
            || this.isMFXMarket()
}

fun TMMarketDomain.toDiscoverySource() = "MFX-$name"

fun TMMarketDomain.getDiscoveryAPIDomain(): String {
    return when {
        this == TMMarketDomain.UK || this == TMMarketDomain.IE -> "ticketmaster-uk"
        // Each MFX market gets its own domain from its name, while getDiscoveryHost below sends
        // all of them to one shared host.
        this.isMFXMarket() -> this.toDiscoverySource()
        else -> "ticketmaster-us"
    }
}

fun TMMarketDomain.getDiscoveryHost() : String {
    return when {
        this == TMMarketDomain.UK || this == TMMarketDomain.IE -> "ticketmaster-uk"
        this.isMFXMarket() -> "ticketmaster-tat"
        else -> "ticketmaster-us"
    }
}

@JvmName("isMFXMarketOf")
fun isMFXMarket(tmMarketDomain: TMMarketDomain): Boolean = tmMarketDomain.isMFXMarket()

@JvmName("isGlobalCheckoutAllowedOf")
fun isGlobalCheckoutAllowed(tmMarketDomain: TMMarketDomain): Boolean = tmMarketDomain.isGlobalCheckoutAllowed()
