/*
 * Fetches one event's details and turns the HTTP response into a Resource. execute picks the
 * endpoint. A non-numeric id in a market that passes isMFXMarket goes to getEventDetailsV2 with
 * the id alone. Anything else goes to getEventDetails with the domain and the id. Both paths build
 * the same query map and map success and error the same way.
 */
package com.dranotix.discoveryapi.usecase.event

import com.google.gson.Gson
import com.dranotix.discoveryapi.TMDiscoveryAPIErrors
import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.isNumeric
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.DiscoveryDetailQueryMapper

/**
 * The dispatcher is handed only to the SuspendUseCase base, and this class never switches context
 * itself.
 */
internal class GetEventDetailsUseCase(
    private val eventRepository: DiscoveryEventService,
    private val eventMapper: EventMapper,
    private val queryMapper: DiscoveryDetailQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryDetailsParams, DiscoveryEvent>(coroutineDispatcher) {

    override suspend fun execute(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryEvent> {
        // For example, an id that isNumeric accepts takes the legacy path in every market, while a
        // non-numeric id takes the V2 path only in an MFX market.
        return if (!parameter.id.isNumeric() && parameter.discoveryParams.discoveryMarket.isMFXMarket()) {
            // Non-numeric ids in MFX markets go through the discovery-id endpoint
            getEventDetailsDiscoveryId(parameter)
        } else getEventDetailsWithLegacyId(parameter)
    }

    private suspend fun getEventDetailsWithLegacyId(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryEvent> {
        val response = eventRepository.getEventDetails(
            parameter.discoveryParams.discoveryDomain,
            parameter.id,
            queryMapper.toQueryMap(parameter)
        )
        // On success the body, which may be null, goes to the mapper together with the market. On
        // failure the exception message is just the status code, such as "404". The error body is
        // parsed with Gson and only its first error is mapped. A missing body becomes an empty
        // string, which Gson parses to null, so the mapper then receives null.
        return if (response.isSuccessful) Resource.Success(
            eventMapper.mapFromDiscoveryEventDetailsData(
                marketDomain = parameter.discoveryParams.discoveryMarket,
                discoveryEventDetailsData = response.body()
            )
        ) else Resource.Error(
            Exception(response.code().toString()),
            eventMapper.mapFromDiscoveryEventDetailsDataError(
                Gson().fromJson(
                    response.errorBody()?.string() ?: "",
                    TMDiscoveryAPIErrors::class.java
                )?.errors?.firstOrNull()
            )
        )
    }

    private suspend fun getEventDetailsDiscoveryId(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryEvent> {
        val response = eventRepository.getEventDetailsV2(
            parameter.id,
            queryMapper.toQueryMap(parameter)
        )
        // Success and error handling match the legacy path, and only the request differs because
        // no domain is sent.
        return if (response.isSuccessful) Resource.Success(
            eventMapper.mapFromDiscoveryEventDetailsData(
                marketDomain = parameter.discoveryParams.discoveryMarket,
                discoveryEventDetailsData = response.body()
            )
        ) else Resource.Error(
            Exception(response.code().toString()),
            eventMapper.mapFromDiscoveryEventDetailsDataError(
                Gson().fromJson(
                    response.errorBody()?.string() ?: "",
                    TMDiscoveryAPIErrors::class.java
                )?.errors?.firstOrNull()
            )
        )
    }
}
