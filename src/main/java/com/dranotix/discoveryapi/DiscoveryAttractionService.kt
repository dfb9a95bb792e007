/*
 * Fetches attraction search results and attraction details through injected use cases. Search
 * passes the caller's criteria on unchanged. Both detail overloads build their discovery settings
 * from the current market when each call is made.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.utils.DiscoveryUtils

/**
 * Both use cases arrive through the constructor, so the container or caller decides which
 * implementations are used.
 */
class DiscoveryAttractionService(
    private val getAttractionSearchUseCase: GetAttractionSearchUseCase,
    private val getAttractionDetailsUseCase: GetAttractionDetailsUseCase
) {
    suspend fun getAttractionSearchResults(
        discoverySearchParams: DiscoveryAttractionSearchCriteria
    ): Resource<List<DiscoveryAttraction>> {
        return getAttractionSearchUseCase.invoke(discoverySearchParams)
    }

    /**
     * Reads DiscoveryUtils.currentMarketDomain at each call, so a market change between two calls
     * gives two different API domains. It returns a list even for a single ID.
     */
    suspend fun getAttractionDetailsResult(attractionID: String): Resource<List<DiscoveryAttraction>> {
        // The ID is the first positional argument, and the discovery settings are named.
        // Extension, visibility and view are always the fixed constants.
        val parameter = GetDiscoveryDetailsParams(
            attractionID,
            discoveryParams = TMDiscoveryParams(
                discoveryMarket = DiscoveryUtils.currentMarketDomain,
                discoveryDomain = DiscoveryUtils.getDiscoveryAPIDomain(
                    DiscoveryUtils.currentMarketDomain
                ),
                discoveryExtension = DISCOVERY_EXTENSION,
                discoveryVisibility = DISCOVER_VISIBILITY,
                discoveryView = DISCOVER_VIEW
            )
        )
        return getAttractionDetailsUseCase.invoke(
            parameter
        )
    }

    /**
     * Same market-based settings as the ID overload, but the lookup is driven by the criteria
     * object. The positional ID is an empty string, and the last argument is null.
     */
    suspend fun getAttractionDetailsResult(attractionDetailsCriteria: DiscoveryAttractionDetailsCriteria): Resource<List<DiscoveryAttraction>> {
        val parameter = GetDiscoveryDetailsParams("", attractionDetailsCriteria,
            discoveryParams = TMDiscoveryParams(
                discoveryMarket = DiscoveryUtils.currentMarketDomain,
                discoveryDomain = DiscoveryUtils.getDiscoveryAPIDomain(
                    DiscoveryUtils.currentMarketDomain
                ),
                discoveryExtension = DISCOVERY_EXTENSION,
                discoveryVisibility = DISCOVER_VISIBILITY,
                discoveryView = DISCOVER_VIEW
            ),
            null
        )
        return getAttractionDetailsUseCase.invoke(
            parameter
        )
    }


}
