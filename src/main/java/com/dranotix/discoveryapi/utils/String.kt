/*
 * Maps text to a TMMarketDomain in two ways: a locale tag through toTMMarketDomain, or an https
 * event link whose host is cut out by eventUrlToTMMarketDomain and matched by the private
 * domainToTMMarketDomain. Matching is exact and ignores case. Any input that matches nothing,
 * including null, yields null.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Convert a Ticketmaster locale string to a supported TicketMaster Market Domain
 * Ex. en-us returns TMMarketDomain.US
 * @returns null if it does not match any supported TMMarketDomain strings
 */
fun String?.toTMMarketDomain(): TMMarketDomain? {
    // Branches are tried in order, and each compares the whole string ignoring case, so "EN-GB"
    // gives UK while "en_gb" or a tag with a trailing space gives null. A null receiver equals no
    // literal and falls through to null. Only seven markets can come from a locale: both the
    // French and English Canadian tags give CA, and both the Spanish and English Mexican tags give
    // MX.
    return when {
        this.equals("fr-ca", true) || this.equals("en-ca", true) -> {
            TMMarketDomain.CA
        }
        this.equals("en-gb", true) -> {
            TMMarketDomain.UK
        }
        this.equals("en-ie", true) -> {
            TMMarketDomain.IE
        }
        this.equals("en-au", true) -> {
            TMMarketDomain.AU
        }
        this.equals("en-nz", true) -> {
            TMMarketDomain.NZ
        }
        this.equals("es-mx", true) || this.equals("en-mx", true) -> {
            TMMarketDomain.MX
        }
        this.equals("en-us", true) -> {
            TMMarketDomain.US
        }
        else -> null
    }
}

/**
 * Convert an event domain url string to a TMMarketDomain type
 */
fun String?.eventUrlToTMMarketDomain(): TMMarketDomain? {
    if (this != null && this.contains("https://")) {
        val domainStartIndex = 8
        val slashIndex = this.indexOf("/", domainStartIndex)
        // A url without a path ends with the domain
        val domainEndIndex = if (slashIndex == -1) this.length else slashIndex
        return this.substring(domainStartIndex, domainEndIndex).domainToTMMarketDomain()
    }
    return null
}

/**
 * Convert an event domain string to a TMMarketDomain type
 */
private fun String.domainToTMMarketDomain(): TMMarketDomain? {
    return when {
        this.equals("www.dranotix.com", true) -> {
            TMMarketDomain.US
        }
        this.equals("www.ticketmaster.ca", true) -> {
            TMMarketDomain.CA
        }
        this.equals("www.ticketmaster.co.uk", true) -> {
            TMMarketDomain.UK
        }
        this.equals("www.ticketmaster.ie", true) -> {
            TMMarketDomain.IE
        }
        this.equals("www.dranotix.com.au", true) -> {
            TMMarketDomain.AU
        }
        this.equals("www.ticketmaster.co.nz", true) -> {
            TMMarketDomain.NZ
        }
        this.equals("www.dranotix.com.mx", true) -> {
            TMMarketDomain.MX
        }
        this.equals("www.ticketmaster.be", true) -> {
            TMMarketDomain.BE
        }
        this.equals("www.ticketmaster.cz", true) -> {
            TMMarketDomain.CZ
        }
        this.equals("www.ticketmaster.dk", true) -> {
            TMMarketDomain.DK
        }
        this.equals("www.ticketmaster.de", true) -> {
            TMMarketDomain.DE
        }
        this.equals("www.ticketmaster.es", true) -> {
            TMMarketDomain.ES
        }
        this.equals("www.ticketmaster.nl", true) -> {
            TMMarketDomain.NL
        }
        this.equals("www.ticketmaster.no", true) -> {
            TMMarketDomain.NO
        }
        this.equals("www.ticketmaster.at", true) -> {
            TMMarketDomain.AT
        }
        this.equals("www.ticketmaster.pl", true) -> {
            TMMarketDomain.PL
        }
        this.equals("www.ticketmaster.co.za", true) -> {
            TMMarketDomain.ZA
        }
        this.equals("www.ticketmaster.fi", true) -> {
            TMMarketDomain.FI
        }
        this.equals("www.ticketmaster.se", true) -> {
            TMMarketDomain.SE
        }
        this.equals("www.ticketmaster.ch", true) -> {
            TMMarketDomain.CH
        }
        this.equals("www.ticketmaster.ae", true) -> {
            TMMarketDomain.AE
        }
        else -> null
    }
}
