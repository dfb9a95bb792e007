/*
 * Unwraps the events container response and maps each event through EventMapper, giving every
 * event the same market domain.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryEventsContainerResponse

class EventListMapper(private val eventMapper: EventMapper) {
    internal fun mapFromDiscoveryEventsContainerResponse(tmMarketDomain: TMMarketDomain, discoveryEventsContainerResponse: DiscoveryEventsContainerResponse?) : List<DiscoveryEvent> {
        val eventList = discoveryEventsContainerResponse?.eventsEmbedded?.events?.map { discoveryEvent: DiscoveryEventDetailsResponse ->
            eventMapper.mapFromDiscoveryEventDetailsData(tmMarketDomain, discoveryEvent)
        }

        // A null container, embedded section or events list gives an empty list, so this method
        // never returns null.
        return eventList ?: emptyList()
    }
}
