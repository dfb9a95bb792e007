/*
 * Turns each market into the bare site name used as a query value, so that every market has
 * exactly one such string.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Convert a TMMarketDomain type to a Ticketmaster Marketing Domain String
 */
fun TMMarketDomain.toDomainQueryString(): String {
    return when (this) {
        TMMarketDomain.US -> {
            "dranotix.com"
        }
        TMMarketDomain.CA -> {
            "ticketmaster.ca"
        }
        TMMarketDomain.MX -> {
            "dranotix.com.mx"
        }
        TMMarketDomain.AU -> {
            "dranotix.com.au"
        }
        TMMarketDomain.NZ -> {
            "ticketmaster.co.nz"
        }
        TMMarketDomain.UK -> {
            "ticketmaster.co.uk"
        }
        TMMarketDomain.IE -> {
            "ticketmaster.ie"
        }
        TMMarketDomain.BE -> {
            "ticketmaster.be"
        }
        TMMarketDomain.CZ -> {
            "ticketmaster.cz"
        }
        TMMarketDomain.DK -> {
            "ticketmaster.dk"
        }
        TMMarketDomain.DE -> {
            "ticketmaster.de"
        }
        TMMarketDomain.ES -> {
            "ticketmaster.es"
        }
        TMMarketDomain.NL -> {
            "ticketmaster.nl"
        }
        TMMarketDomain.NO -> {
            "ticketmaster.no"
        }
        TMMarketDomain.AT -> {
            "ticketmaster.at"
        }
        TMMarketDomain.PL -> {
            "ticketmaster.pl"
        }
        TMMarketDomain.ZA -> {
            "ticketmaster.co.za"
        }
        TMMarketDomain.FI -> {
            "ticketmaster.fi"
        }
        TMMarketDomain.SE -> {
            "ticketmaster.se"
        }
        TMMarketDomain.CH -> {
            "ticketmaster.ch"
        }
        TMMarketDomain.AE -> {
            "ticketmaster.ae"
        }
    }
}
