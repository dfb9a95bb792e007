/*
 * Translates each discovery SDK market value into this module's own MarketDomain enum, one branch
 * per constant. The when is used as an expression with no else branch, so it must cover every
 * TMMarketDomain constant; a new constant without a branch here stops compilation instead of
 * falling through at runtime.
 */
package com.dranotix.purchase.internal.data.discovery.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain

internal class MarketDomainMapper {
    fun fromTMMarketDomain(tmMarketDomain: TMMarketDomain): MarketDomain = when (tmMarketDomain) {
        // This is the only pair that changes name: the SDK's US becomes NA, and every other
        // constant keeps its two-letter code.
        TMMarketDomain.US -> MarketDomain.NA
        TMMarketDomain.CA -> MarketDomain.CA
        TMMarketDomain.MX -> MarketDomain.MX
        TMMarketDomain.AU -> MarketDomain.AU
        TMMarketDomain.NZ -> MarketDomain.NZ
        TMMarketDomain.UK -> MarketDomain.UK
        TMMarketDomain.IE -> MarketDomain.IE
        TMMarketDomain.BE -> MarketDomain.BE
        TMMarketDomain.CZ -> MarketDomain.CZ
        TMMarketDomain.DK -> MarketDomain.DK
        TMMarketDomain.DE -> MarketDomain.DE
        TMMarketDomain.ES -> MarketDomain.ES
        TMMarketDomain.NL -> MarketDomain.NL
        TMMarketDomain.NO -> MarketDomain.NO
        TMMarketDomain.AT -> MarketDomain.AT
        TMMarketDomain.PL -> MarketDomain.PL
        TMMarketDomain.ZA -> MarketDomain.ZA
        TMMarketDomain.FI -> MarketDomain.FI
        TMMarketDomain.SE -> MarketDomain.SE
        TMMarketDomain.CH -> MarketDomain.CH
        TMMarketDomain.AE -> MarketDomain.AE
    }
}
