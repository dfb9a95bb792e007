/*
 * Turns a list of IDs into full events with two service calls. The ID conversion service first
 * maps the given IDs to Discovery event IDs for the web domain, and those IDs then drive an events
 * query whose body is mapped to DiscoveryEvent models. The web domain sets the API host, market,
 * source and country code. A failure at either step yields Resource.Error carrying the error body
 * text and no data.
 */
package com.dranotix.discoveryapi.mfx.usecase

import com.dranotix.discoveryapi.entity.TMDiscoveryIDConversionParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.discoveryapi.mfx.toDiscoverySource
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.repository.DiscoveryIDConversionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetDiscoveryEventIdsConversionUseCase(
    private val conversionService: DiscoveryIDConversionService,
    private val queryParamMapper: DiscoveryIDConversionQueryMapper,
    private val eventRepository: DiscoveryEventService,
    private val eventListMapper: EventListMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<TMDiscoveryIDConversionParams, List<DiscoveryEvent>>(coroutineDispatcher) {

    override suspend fun execute(parameter: TMDiscoveryIDConversionParams): Resource<List<DiscoveryEvent>> {
        val conversionResponse = conversionService.getDiscoveryIds(
            parameter.webDomain.getDiscoveryAPIDomain(),
            queryParamMapper.fromIDList(parameter.idList)
        )

        if (conversionResponse.isSuccessful) {
            // A successful reply with no body becomes an empty ID list rather than an error, so
            // the events query still runs.
            val eventIDs = conversionResponse.body() ?: emptyList()
            // The web domain's name is passed as the country code.
            val eventQuery = TMDiscoveryQueryBuilder.Builder()
                .eventIds(eventIDs)
                .market(parameter.webDomain)
                .source(parameter.webDomain.toDiscoverySource())
                .countryCode(parameter.webDomain.name)
                .build()

            val eventsResponse = eventRepository.getEvents(eventQuery.toMap())

            return if (eventsResponse.isSuccessful) {
                Resource.Success(
                    eventListMapper.mapFromDiscoveryEventsContainerResponse(
                        parameter.webDomain,
                        eventsResponse.body()
                    )
                )
            } else {
                // The error body's text is wrapped in the Throwable, and no partial data is
                // returned.
                Resource.Error(Throwable(eventsResponse.errorBody()?.string()), null)
            }
        }
        // Reached only when the conversion call fails, so the events call is never made.
        return Resource.Error(Throwable(conversionResponse.errorBody()?.string()), null)
    }
}
