package com.dranotix.purchase.internal.data.domain.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain

class DomainMapper {
    /**
     * US resolves through MarketDomain.NA, and every other market uses the entry with the same
     * name. The result follows MarketDomain.domain, so it changes as soon as an SDK server host is
     * set.
     */
    fun toHost(tmMarketDomain: TMMarketDomain): String = when (tmMarketDomain) {
        TMMarketDomain.US -> MarketDomain.NA.domain
        TMMarketDomain.CA -> MarketDomain.CA.domain
        TMMarketDomain.MX -> MarketDomain.MX.domain
        TMMarketDomain.AU -> MarketDomain.AU.domain
        TMMarketDomain.NZ -> MarketDomain.NZ.domain
        TMMarketDomain.UK -> MarketDomain.UK.domain
        TMMarketDomain.IE -> MarketDomain.IE.domain
        TMMarketDomain.BE -> MarketDomain.BE.domain
        TMMarketDomain.CZ -> MarketDomain.CZ.domain
        TMMarketDomain.DK -> MarketDomain.DK.domain
        TMMarketDomain.DE -> MarketDomain.DE.domain
        TMMarketDomain.ES -> MarketDomain.ES.domain
        TMMarketDomain.NL -> MarketDomain.NL.domain
        TMMarketDomain.NO -> MarketDomain.NO.domain
        TMMarketDomain.AT -> MarketDomain.AT.domain
        TMMarketDomain.PL -> MarketDomain.PL.domain
        TMMarketDomain.ZA -> MarketDomain.ZA.domain
        TMMarketDomain.FI -> MarketDomain.FI.domain
        TMMarketDomain.SE -> MarketDomain.SE.domain
        TMMarketDomain.CH -> MarketDomain.CH.domain
        TMMarketDomain.AE -> MarketDomain.AE.domain
    }

    fun toBetaHost(tmMarketDomain: TMMarketDomain): String = toHost(tmMarketDomain).replace("www", "beta")
    fun toAlphaHost(tmMarketDomain: TMMarketDomain): String = toHost(tmMarketDomain).replace("www", "alpha")

    /**
     * The origins come from literals here rather than from MarketDomain, so they stay fixed even
     * when an SDK server host is set. Each entry has a dot directly after the scheme.
     */
    fun toDomainList(tmMarketDomain: TMMarketDomain): List<String> = when (tmMarketDomain) {
            // US and CA share one four-entry list that covers both countries' hosts plus two
            // livenation origins. Every other market gets a single entry.
            TMMarketDomain.US, TMMarketDomain.CA -> listOf("https://.dranotix.com", "https://.ticketmaster.ca", "https://.livenation.com", "https://.livenation.ca")
            TMMarketDomain.MX -> listOf("https://.dranotix.com.mx")
            TMMarketDomain.AU -> listOf("https://.dranotix.com.au")
            TMMarketDomain.NZ -> listOf("https://.ticketmaster.co.nz")
            TMMarketDomain.UK -> listOf("https://.ticketmaster.co.uk")
            TMMarketDomain.IE -> listOf("https://.ticketmaster.ie")
            TMMarketDomain.BE -> listOf("https://.ticketmaster.be")
            TMMarketDomain.CZ -> listOf("https://.ticketmaster.cz")
            TMMarketDomain.DK -> listOf("https://.ticketmaster.dk")
            TMMarketDomain.DE -> listOf("https://.ticketmaster.de")
            TMMarketDomain.ES -> listOf("https://.ticketmaster.es")
            TMMarketDomain.NL -> listOf("https://.ticketmaster.nl")
            TMMarketDomain.NO -> listOf("https://.ticketmaster.no")
            TMMarketDomain.AT -> listOf("https://.ticketmaster.at")
            TMMarketDomain.PL -> listOf("https://.ticketmaster.pl")
            TMMarketDomain.ZA -> listOf("https://.ticketmaster.co.za")
            TMMarketDomain.FI -> listOf("https://.ticketmaster.fi")
            TMMarketDomain.SE -> listOf("https://.ticketmaster.se")
            TMMarketDomain.CH -> listOf("https://.ticketmaster.ch")
            TMMarketDomain.AE -> listOf("https://.ticketmaster.ae")
    }
}
