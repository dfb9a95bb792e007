package com.dranotix.discoveryapi.usecase.event.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

/** Market and the fixed query values a discovery details request carries. */
data class TMDiscoveryParams(
    val discoveryMarket: TMMarketDomain,
    val discoveryDomain: String,
    val discoveryExtension: String,
    val discoveryVisibility: String,
    val discoveryView: String
)
