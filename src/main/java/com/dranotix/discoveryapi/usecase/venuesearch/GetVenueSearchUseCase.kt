/*
 * Runs a venue search as a suspend use case. The search parameters are mapped into a query and
 * sent through the venue service, and the HTTP response is wrapped in a Resource: either mapped
 * venues or an error.
 */
package com.dranotix.discoveryapi.usecase.venuesearch

import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetVenueSearchUseCase(
    private val eventRepository: DiscoveryVenueService,
    private val venueMapper: VenueMapper,
    private val venueSearchQueryMapper: VenueSearchQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryVenueSearchParams, List<DiscoveryVenue>>(coroutineDispatcher) {

    override suspend fun execute(parameter: GetDiscoveryVenueSearchParams): Resource<List<DiscoveryVenue>> {
        val venueSearchQuery = venueSearchQueryMapper
            .fromVenueSearchModel(parameter.discoveryVenueSearchParams)

        val response = eventRepository.getVenueSearchDetails(venueSearchQuery)

        // Success here only means a successful HTTP status. The body or its embedded venue list
        // can still be null, and that null is handed to the mapper unchanged.
        return if (response.isSuccessful) {
            val venueList = venueMapper.mapFromDiscoveryVenueDetailsDataList(
                parameter.market,
                response.body()?.venuesEmbedded?.venues
            )
            Resource.Success(venueList)
        } else {
            // The error body text becomes the Throwable message, so the message is null when there
            // is no error body.
            Resource.Error(
                error = Throwable(response.errorBody()?.string())
            )
        }
    }
}
