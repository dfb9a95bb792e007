/*
 * Groups an API key, a discovery market domain and a debug flag into one immutable value.
 */
package com.dranotix.purchase.internal.data.discovery.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

internal data class DiscoveryParams(
    val apiKey: String,
    val marketDomain: TMMarketDomain,
    val debug: Boolean
)
