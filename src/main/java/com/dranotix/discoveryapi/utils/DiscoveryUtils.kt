/*
 * Picks the source name for Discovery API requests from a market domain. Also holds a mutable,
 * process-wide current market that starts as US.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.mfx.toDiscoverySource

internal object DiscoveryUtils {
    internal var currentMarketDomain = TMMarketDomain.US
    internal fun getDiscoveryAPIDomain(marketDomain: TMMarketDomain) =
        when {
            // UK and IE are checked before the MFX test, so they get this source even if either
            // also counts as an MFX market.
            marketDomain == TMMarketDomain.UK || marketDomain == TMMarketDomain.IE -> "ticketmaster-uk"
            marketDomain.isMFXMarket() -> marketDomain.toDiscoverySource()
            else -> "ticketmaster-us"
        }
}
