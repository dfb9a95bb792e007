/*
 * Resolves the server addresses for the active market by mapping each TMMarketDomain to a
 * MarketDomain. Both getters read DiscoveryUtils.currentMarketDomain on every access, so a market
 * change there shows on the next read with nothing cached. discoveryEndpoint returns the API base
 * domain and webEndpoint returns the plain domain, both using the same market mapping.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.DiscoveryUtils

/**
 * The market is held in currentMarket, which is US unless another value is passed in.
 */
class ApiEndPointProvider(internal var currentMarket: TMMarketDomain = TMMarketDomain.US) {

    /**
     * Overwrites currentMarket with the given market without checking it.
     */
    internal fun setDiscoveryCurrentMarket(market: TMMarketDomain) {
        currentMarket = market
    }

    /**
     * Recomputed on each read. The when has no else branch, so a new TMMarketDomain value will not
     * compile until it gets its own branch here.
     */
    internal val discoveryEndpoint: String get() {
        return when(DiscoveryUtils.currentMarketDomain) {
            // US is the one market mapped to a constant with another name, NA; every other market
            // uses the MarketDomain constant of the same name.
            TMMarketDomain.US -> MarketDomain.NA.getDiscoveryBaseApiDomain()
            TMMarketDomain.CA -> MarketDomain.CA.getDiscoveryBaseApiDomain()
            TMMarketDomain.MX -> MarketDomain.MX.getDiscoveryBaseApiDomain()
            TMMarketDomain.UK -> MarketDomain.UK.getDiscoveryBaseApiDomain()
            TMMarketDomain.IE -> MarketDomain.IE.getDiscoveryBaseApiDomain()
            TMMarketDomain.AU -> MarketDomain.AU.getDiscoveryBaseApiDomain()
            TMMarketDomain.NZ -> MarketDomain.NZ.getDiscoveryBaseApiDomain()
            TMMarketDomain.BE -> MarketDomain.BE.getDiscoveryBaseApiDomain()
            TMMarketDomain.CZ -> MarketDomain.CZ.getDiscoveryBaseApiDomain()
            TMMarketDomain.DE -> MarketDomain.DE.getDiscoveryBaseApiDomain()
            TMMarketDomain.DK -> MarketDomain.DK.getDiscoveryBaseApiDomain()
            TMMarketDomain.ES -> MarketDomain.ES.getDiscoveryBaseApiDomain()
            TMMarketDomain.NL -> MarketDomain.NL.getDiscoveryBaseApiDomain()
            TMMarketDomain.NO -> MarketDomain.NO.getDiscoveryBaseApiDomain()
            TMMarketDomain.AT -> MarketDomain.AT.getDiscoveryBaseApiDomain()
            TMMarketDomain.PL -> MarketDomain.PL.getDiscoveryBaseApiDomain()
            TMMarketDomain.ZA -> MarketDomain.ZA.getDiscoveryBaseApiDomain()
            TMMarketDomain.FI -> MarketDomain.FI.getDiscoveryBaseApiDomain()
            TMMarketDomain.SE -> MarketDomain.SE.getDiscoveryBaseApiDomain()
            TMMarketDomain.CH -> MarketDomain.CH.getDiscoveryBaseApiDomain()
            TMMarketDomain.AE -> MarketDomain.AE.getDiscoveryBaseApiDomain()
        }
    }

    /**
     * Uses the same market source and mapping as discoveryEndpoint but returns MarketDomain.domain
     * instead of getDiscoveryBaseApiDomain().
     */
    val webEndpoint: String get() {
        return when(DiscoveryUtils.currentMarketDomain) {
            TMMarketDomain.US -> MarketDomain.NA.domain
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.BE -> MarketDomain.BE.domain
            TMMarketDomain.CZ -> MarketDomain.CZ.domain
            TMMarketDomain.DE -> MarketDomain.DE.domain
            TMMarketDomain.DK -> MarketDomain.DK.domain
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
    }
}
