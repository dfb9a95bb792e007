/*
 * Converts a batch of ids into Discovery ids, then loads and maps the venue details for each
 * converted id. It calls the conversion service once. It then sends one venue-details request per
 * returned id, all running in parallel inside a single coroutine scope, and maps each successful
 * body using the request's web domain. The result is all-or-nothing: one failed or null venue
 * turns the whole call into an Error. An empty conversion result is also reported as an Error, not
 * as an empty Success.
 */
package com.dranotix.discoveryapi.mfx.usecase

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.entity.TMDiscoveryIDConversionParams
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryIDConversionService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import unnamed.DiscoveryDetailQueryMapper

class GetDiscoveryVenueIdsConversionUseCase(
    private val conversionService: DiscoveryIDConversionService,
    private val queryParamMapper: DiscoveryIDConversionQueryMapper,
    val venueRepository: DiscoveryVenueService,
    val venueMapper: VenueMapper,
    val queryMapper:DiscoveryDetailQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<TMDiscoveryIDConversionParams, List<DiscoveryVenue>>(coroutineDispatcher) {


    override suspend fun execute(parameter: TMDiscoveryIDConversionParams): Resource<List<DiscoveryVenue>> {
        val response = conversionService.getDiscoveryIds(
            parameter.webDomain.getDiscoveryAPIDomain(),
            queryParamMapper.fromIDList(parameter.idList)
        )
        if (response.isSuccessful) {
            // A successful response with no body counts as no ids, which later ends in the
            // empty-list Error.
            val discoveryIdList = response.body() ?: listOf<String>()

            // Venue details for all converted ids are fetched concurrently
            val venueList = coroutineScope {
                discoveryIdList.map { discoveryID ->
                    async {
                        val params = GetDiscoveryDetailsParams(discoveryID, discoveryParams = parameter.discoveryParams)
                        val venueResponse = venueRepository.getDiscoveryVenueDetails(discoveryID, queryMapper.toQueryMap(params))
                        // A failed request returns null here instead of throwing, so it does not
                        // cancel the other requests. An exception thrown inside any async would
                        // still cancel the whole scope and propagate.
                        if (!venueResponse.isSuccessful) return@async null
                        // Only a successful venue response is mapped; its body is passed on, and
                        // that may be null.
                        return@async venueMapper.mapFromDiscoveryVenueDetailsData(
                            parameter.webDomain,
                            venueResponse.body()
                        )
                    }
                }.awaitAll()
            }

            // Null here means either a failed request or a null result from the mapper. For
            // example, with ids a, b and c where only b fails, the venues for a and c are dropped
            // and an Error is returned.
            if (venueList.any { it == null }) {
                return Resource.Error(Throwable("Venue Detail request failed"))
            }

            return if(venueList.isNotEmpty()) {
                Resource.Success(venueList.filterNotNull())
            } else {
                Resource.Error(Throwable("Venue Detail List is Empty"))
            }
        } else {
            // The error text is the error body's text, not a parsed message.
            return Resource.Error(Throwable("${response.errorBody()?.string()}"))
        }
    }

}
