package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

/** Event search: the query and the market it runs in. */
data class GetDiscoveryEventSearchParams(
    val tmDiscoveryQueryBuilder: TMDiscoveryQueryBuilder,
    val tmMarketDomain: TMMarketDomain
)

/** Venue search: the criteria and the market the results are mapped for. */
data class GetDiscoveryVenueSearchParams(
    val discoveryVenueSearchParams: DiscoveryVenueSearchCriteria,
    val market: TMMarketDomain
)

data class DiscoveryVenueSearchCriteria(
    val keywordsFilter: String? = null,
    val venueIDList: List<String>? = null,
    val countryCode: String? = null,
    val stateCode: String? = null,
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val webDomain: TMMarketDomain? = null
)

/** Key and market a [com.dranotix.discoveryapi.TMDiscoveryAPI] switches to. */
data class TMDiscoveryConfiguration(
    val apiKey: String,
    val market: TMMarketDomain
)
