/*
 * Holds optional filters for an attraction search. Every field defaults to null, so a caller sets
 * only the criteria it needs, and webDomain takes a TMMarketDomain value.
 */
package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class DiscoveryAttractionSearchCriteria(
    val attractionIDList: List<String>? = null,
    val keywordsFilter: String? = null,
    val source: String? = null,
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val classificationIdentifiers: List<String>? = null,
    val classificationName: List<String>? = null,
    val webDomain: TMMarketDomain? = null,
    val locale: String? = null
)
