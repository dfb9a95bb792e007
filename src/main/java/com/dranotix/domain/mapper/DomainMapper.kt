/*
 * Translates a market into values read from the MarketDomain enum and into lists of link prefixes
 * for that market. Both methods are plain lookups that keep no state, so the single instance the
 * Koin module registers can serve all callers in any order.
 */
package com.dranotix.domain.mapper

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain

class DomainMapper {
    /**
     * Returns a host for the market by reading a property of the matching MarketDomain entry. The
     * when has no else, so every market must have a branch. US is served by the NA entry rather
     * than by an entry named after US.
     */
    fun toHost(tmMarketDomain: TMMarketDomain): String {
        return when (tmMarketDomain) {
            TMMarketDomain.US -> {
                MarketDomain.NA.domain
            }
            TMMarketDomain.CA -> {
                MarketDomain.CA.domain
            }
            TMMarketDomain.MX -> {
                MarketDomain.MX.domain
            }
            TMMarketDomain.AU -> {
                MarketDomain.AU.domain
            }
            TMMarketDomain.NZ -> {
                MarketDomain.NZ.domain
            }
            TMMarketDomain.UK -> {
                MarketDomain.UK.domain
            }
            TMMarketDomain.IE -> {
                MarketDomain.IE.domain
            }
            // From BE onward, the fourteen remaining markets read discoveryBaseApiDomain instead
            // of domain. The result for these markets therefore comes from a different property
            // than it does for US through IE.
            TMMarketDomain.BE -> {
                MarketDomain.BE.discoveryBaseApiDomain
            }
            TMMarketDomain.CZ -> {
                MarketDomain.CZ.discoveryBaseApiDomain
            }
            TMMarketDomain.DE -> {
                MarketDomain.DE.discoveryBaseApiDomain
            }
            TMMarketDomain.DK -> {
                MarketDomain.DK.discoveryBaseApiDomain
            }
            TMMarketDomain.ES -> {
                MarketDomain.ES.discoveryBaseApiDomain
            }
            TMMarketDomain.NL -> {
                MarketDomain.NL.discoveryBaseApiDomain
            }
            TMMarketDomain.NO -> {
                MarketDomain.NO.discoveryBaseApiDomain
            }
            TMMarketDomain.AT -> {
                MarketDomain.AT.discoveryBaseApiDomain
            }
            TMMarketDomain.PL -> {
                MarketDomain.PL.discoveryBaseApiDomain
            }
            TMMarketDomain.ZA -> {
                MarketDomain.ZA.discoveryBaseApiDomain
            }
            TMMarketDomain.FI -> {
                MarketDomain.FI.discoveryBaseApiDomain
            }
            TMMarketDomain.SE -> {
                MarketDomain.SE.discoveryBaseApiDomain
            }
            TMMarketDomain.CH -> {
                MarketDomain.CH.discoveryBaseApiDomain
            }
            TMMarketDomain.AE -> {
                MarketDomain.AE.discoveryBaseApiDomain
            }
        }
    }

    /**
     * List of event and share domains for each market
     */
    fun toDomainList(tmMarketDomain: TMMarketDomain): List<String> {
        // Each call builds a new read-only list. US and CA share one four-entry list that covers
        // both countries' sites and two further sites, so the two markets return identical lists.
        // Every other market gets a single entry for its own site.
        return when (tmMarketDomain) {
            TMMarketDomain.CA, TMMarketDomain.US -> {
                listOf(
                    "https://.dranotix.com",
                    "https://.ticketmaster.ca",
                    "https://.livenation.com",
                    "https://.livenation.ca"
                )
            }
            TMMarketDomain.MX -> {
                listOf("https://.dranotix.com.mx")
            }
            TMMarketDomain.AU -> {
                listOf("https://.dranotix.com.au")
            }
            TMMarketDomain.NZ -> {
                listOf("https://.ticketmaster.co.nz")
            }
            TMMarketDomain.UK -> {
                listOf("https://.ticketmaster.co.uk")
            }
            TMMarketDomain.IE -> {
                listOf("https://.ticketmaster.ie")
            }
            TMMarketDomain.BE -> {
                listOf("https://.ticketmaster.be")
            }
            TMMarketDomain.CZ -> {
                listOf("https://.ticketmaster.cz")
            }
            TMMarketDomain.DE -> {
                listOf("https://.ticketmaster.de")
            }
            TMMarketDomain.DK -> {
                listOf("https://.ticketmaster.dk")
            }
            TMMarketDomain.ES -> {
                listOf("https://.ticketmaster.es")
            }
            TMMarketDomain.NL -> {
                listOf("https://.ticketmaster.nl")
            }
            TMMarketDomain.NO -> {
                listOf("https://.ticketmaster.no")
            }
            TMMarketDomain.AT -> {
                listOf("https://.ticketmaster.at")
            }
            TMMarketDomain.PL -> {
                listOf("https://.ticketmaster.pl")
            }
            TMMarketDomain.ZA -> {
                listOf("https://.ticketmaster.co.za")
            }
            TMMarketDomain.FI -> {
                listOf("https://.ticketmaster.fi")
            }
            TMMarketDomain.SE -> {
                listOf("https://.ticketmaster.se")
            }
            TMMarketDomain.CH -> {
                listOf("https://.ticketmaster.ch")
            }
            TMMarketDomain.AE -> {
                listOf("https://.ticketmaster.ae")
            }
        }
    }
}
