/*
 * Public facades that expose the discovery use cases as suspend functions returning Resource
 * results. Each service holds its use cases and passes the caller's parameters through unchanged.
 * The exception is the event and venue details calls, which build GetDiscoveryDetailsParams for
 * the current market via detailsParams. DiscoveryVenueService and DiscoveryIDConversionService
 * both take a GetDiscoveryVenueIdsConversionUseCase. Only DiscoveryIDConversionService has a
 * public constructor; the other services can only be created inside the module.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.category.CategoryParams
import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.entity.GetDiscoveryEventSearchParams
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryIDConversionParams
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryEventIdsConversionUseCase
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryIDConversionUseCase
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryVenueIdsConversionUseCase
import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.classification.GetClassificationDetailsUseCase
import com.dranotix.discoveryapi.usecase.classificationsearch.GetClassificationSearchUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventListUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.usecase.venue.GetVenueDetailsUseCase
import com.dranotix.discoveryapi.usecase.venuesearch.GetVenueSearchUseCase
import com.dranotix.discoveryapi.utils.DiscoveryUtils
import com.dranotix.thirdparty.GetThirdPartyCookiesUseCase
import com.dranotix.thirdparty.ThirdPartyCookieParams

/** Parameters of a details call for [id] in the current market. */
private fun detailsParams(id: String) = GetDiscoveryDetailsParams(
    id,
    discoveryParams = TMDiscoveryParams(
        discoveryMarket = DiscoveryUtils.currentMarketDomain,
        discoveryDomain = DiscoveryUtils.getDiscoveryAPIDomain(DiscoveryUtils.currentMarketDomain),
        discoveryExtension = DISCOVERY_EXTENSION,
        discoveryVisibility = DISCOVER_VISIBILITY,
        discoveryView = DISCOVER_VIEW
    )
)

/** Facade over the event use cases. */
class DiscoveryEventService internal constructor(
    private val getEventListUseCase: GetEventListUseCase,
    private val getEventDetailsUseCase: GetEventDetailsUseCase
) {
    // The market comes from params, not from DiscoveryUtils, so a search can target a market other
    // than the current one.
    suspend fun getEventSearchResults(params: GetDiscoveryEventSearchParams): Resource<List<DiscoveryEvent>> =
        getEventListUseCase.invoke(params)

    // detailsParams reads DiscoveryUtils.currentMarketDomain at call time. If the market changes
    // between two calls, the same event id is looked up on a different discovery domain.
    suspend fun getEventDetailsResult(eventId: String): Resource<DiscoveryEvent> =
        getEventDetailsUseCase.invoke(detailsParams(eventId))
}

/** Facade over the venue use cases. */
class DiscoveryVenueService internal constructor(
    private val getVenueSearchUseCase: GetVenueSearchUseCase,
    private val getVenueDetailsUseCase: GetVenueDetailsUseCase,
    private val getDiscoveryVenueIdsConversionUseCase: GetDiscoveryVenueIdsConversionUseCase
) {
    /**
     * Uses the criteria and market from params as given.
     */
    suspend fun getVenueSearchResults(params: GetDiscoveryVenueSearchParams): Resource<List<DiscoveryVenue>> =
        getVenueSearchUseCase.invoke(params)

    /**
     * Uses the same details parameters as an event lookup; only the use case differs.
     */
    suspend fun getVenueDetails(venueId: String): Resource<DiscoveryVenue> =
        getVenueDetailsUseCase.invoke(detailsParams(venueId))

    /**
     * Same use case type as DiscoveryIDConversionService.getDiscoveryVenues, so both calls convert
     * host venue ids the same way.
     */
    suspend fun getVenuesFromHostIds(params: TMDiscoveryIDConversionParams): Resource<List<DiscoveryVenue>> =
        getDiscoveryVenueIdsConversionUseCase.invoke(params)
}

/** Facade over the id conversion use cases: host (legacy) ids to discovery ids and entities. */
class DiscoveryIDConversionService(
    private val getDiscoveryIDConversionUseCase: GetDiscoveryIDConversionUseCase,
    private val getDiscoveryEventIdsConversionUseCase: GetDiscoveryEventIdsConversionUseCase,
    private val getDiscoveryVenueIdsConversionUseCase: GetDiscoveryVenueIdsConversionUseCase
) {
    /**
     * Returns the converted ids only, with no entity lookup.
     */
    suspend fun getDiscoveryIDs(params: TMDiscoveryIDConversionParams): Resource<List<String>> =
        getDiscoveryIDConversionUseCase.invoke(params)

    /**
     * Converts host ids and returns full events instead of bare ids.
     */
    suspend fun getDiscoveryEvents(params: TMDiscoveryIDConversionParams): Resource<List<DiscoveryEvent>> =
        getDiscoveryEventIdsConversionUseCase.invoke(params)

    /**
     * Converts host ids and returns full venues.
     */
    suspend fun getDiscoveryVenues(params: TMDiscoveryIDConversionParams): Resource<List<DiscoveryVenue>> =
        getDiscoveryVenueIdsConversionUseCase.invoke(params)
}

/** Facade over the classification use cases. */
class DiscoveryClassificationService internal constructor(
    private val getClassificationSearchUseCase: GetClassificationSearchUseCase,
    private val getClassificationDetailsUseCase: GetClassificationDetailsUseCase
) {
    /**
     * Criteria, including any market list, go to the use case as given.
     */
    suspend fun getClassificationSearchResults(criteria: DiscoveryClassificationSearchCriteria): Resource<List<Classification>> =
        getClassificationSearchUseCase.invoke(criteria)

    /**
     * Looks up a single classification by the id in the criteria.
     */
    suspend fun getClassificationDetailsResult(criteria: DiscoveryClassificationDetailsCriteria): Resource<Classification> =
        getClassificationDetailsUseCase.invoke(criteria)
}

/** Facade over the category page use case. */
class DiscoveryCategoryService internal constructor(
    private val getCategoryResponseUseCase: GetCategoryResponseUseCase
) {
    /**
     * Uses the language, url and market from the caller's CategoryParams, not the current market.
     */
    suspend fun getCategoryPage(params: CategoryParams): Resource<Category> =
        getCategoryResponseUseCase.invoke(params)
}

/** Facade over the third-party (captcha) cookie use case. */
class DiscoveryThirdPartyService internal constructor(
    private val getThirdPartyCookiesUseCase: GetThirdPartyCookiesUseCase
) {
    /**
     * Internal, so only the SDK module can start it. A Resource<Unit> carries the outcome without
     * a payload.
     */
    internal suspend fun startThirdParty(params: ThirdPartyCookieParams): Resource<Unit> =
        getThirdPartyCookiesUseCase.invoke(params)
}
