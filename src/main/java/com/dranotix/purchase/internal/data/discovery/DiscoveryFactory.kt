/*
 * Builds a Discovery client from DiscoveryParams. The debug flag turns Voltron logging on or off,
 * the mapped market domain picks a market name, and the API key is passed through unchanged. The
 * new Discovery goes to Voltron.with together with the application context and config before it is
 * returned, so every create call repeats that step.
 */
package com.dranotix.purchase.internal.data.discovery

import android.content.Context
import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.purchase.internal.data.discovery.mapper.MarketDomainMapper
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain
import com.dranotix.voltron.Discovery
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig

internal class DiscoveryFactory(
    private val applicationContext: Context,
    private val marketDomainMapper: MarketDomainMapper
) {
    fun create(discoveryParams: DiscoveryParams): Discovery {
        val config = VoltronConfig
            .Builder()
            .setLoggingEnabled(discoveryParams.debug)
            .build()
        val market =
            getMarket(marketDomainMapper.fromTMMarketDomain(discoveryParams.marketDomain))
        val discovery =
            Discovery("app.dranotix.com", discoveryParams.apiKey, market)
        Voltron
            .with(applicationContext, config, discovery)
        return discovery
    }
    private fun getMarket(marketDomain: MarketDomain): String {
        return when (marketDomain) {
            // Only IE and UK map to the UK market; any other domain, US included, maps to the US
            // market.
            MarketDomain.IE, MarketDomain.UK -> "ticketmaster-uk"
            else //Default to US
            -> "ticketmaster-us"
        }
    }
}
