/*
 * Fetches a list of Discovery events for one market: execute adds market-specific filters to the
 * caller's query builder and sends the built query to the event service as a map. It then maps a
 * successful response through the list mapper. A failure comes back as Resource.Error rather than
 * as a thrown exception.
 */
package com.dranotix.discoveryapi.usecase.event

import com.dranotix.discoveryapi.entity.GetDiscoveryEventSearchParams
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.mfx.toDiscoverySource
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetEventListUseCase(
    private val eventRepository: DiscoveryEventService,
    private val eventListMapper: EventListMapper,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<GetDiscoveryEventSearchParams, List<DiscoveryEvent>>(coroutineDispatcher) {

    override suspend fun execute(parameter: GetDiscoveryEventSearchParams): Resource<List<DiscoveryEvent>> {
        // The market is always set on the builder. The checks below only add more filters to the
        // same builder, so they must run before build().
        val builder = parameter.tmDiscoveryQueryBuilder.builder.market(parameter.tmMarketDomain)

        if (parameter.tmMarketDomain == TMMarketDomain.MX) {
            builder.countryCode(parameter.tmMarketDomain.name)
        }
        // MFX markets get the country code from the domain's name, plus a source derived from the
        // domain.
        if (parameter.tmMarketDomain.isMFXMarket()) {
            builder.countryCode(parameter.tmMarketDomain.name)
            builder.source(parameter.tmMarketDomain.toDiscoverySource())
        }

        // Any non-2xx response becomes an error whose message is the error body's text.
        return eventRepository.getEvents(builder.build().toMap()).run {
            // The body may be null and is passed to the mapper as it is. With no error body, the
            // template turns the message into the text "null".
            if (isSuccessful) Resource.Success(eventListMapper.mapFromDiscoveryEventsContainerResponse(parameter.tmMarketDomain, body()))
            else Resource.Error(Throwable("${errorBody()?.string()}"), null)
        }
    }
}
