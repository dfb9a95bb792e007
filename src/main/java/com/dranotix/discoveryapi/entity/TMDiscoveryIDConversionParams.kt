/*
 * Groups a list of ID strings with a market domain and discovery parameters into one value.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams

data class TMDiscoveryIDConversionParams(
    val idList:List<String>,
    val webDomain: TMMarketDomain,
    val discoveryParams: TMDiscoveryParams
)
