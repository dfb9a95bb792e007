/*
 * Lists each supported market with its default web host. The domain property is evaluated on every
 * read rather than cached. A server host set through the discovery SDK therefore wins over every
 * market's own host, and the constant host is used only while that lookup returns null.
 */
package com.dranotix.purchase.internal.data.domain.entity

/**
 * host stays private so callers go through domain, which applies the override.
 */
internal enum class MarketDomain(private val host: String) {
    NA("www.dranotix.com"),
    CA("www.ticketmaster.ca"),
    MX("www.dranotix.com.mx"),
    AU("www.dranotix.com.au"),
    NZ("www.ticketmaster.co.nz"),
    UK("www.ticketmaster.co.uk"),
    IE("www.ticketmaster.ie"),
    BE("www.ticketmaster.be"),
    CZ("www.ticketmaster.cz"),
    DK("www.ticketmaster.dk"),
    DE("www.ticketmaster.de"),
    ES("www.ticketmaster.es"),
    NL("www.ticketmaster.nl"),
    NO("www.ticketmaster.no"),
    AT("www.ticketmaster.at"),
    PL("www.ticketmaster.pl"),
    ZA("www.ticketmaster.co.za"),
    FI("www.ticketmaster.fi"),
    SE("www.ticketmaster.se"),
    CH("www.ticketmaster.ch"),
    AE("www.ticketmaster.ae");

    /** The market's host, or the one server every market points at (the discovery SDK's MarketDomain.setServer). */
    val domain: String get() = com.dranotix.discoveryapi.enums.MarketDomain.getServerHost() ?: host
}
