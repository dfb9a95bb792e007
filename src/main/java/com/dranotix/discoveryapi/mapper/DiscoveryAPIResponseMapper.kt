/*
 * Maps discovery detail responses for attractions, venues and events into discovery models for a
 * given market domain. Attraction and venue lists are searched for the first entry whose US or UK
 * reference id equals the given id. That entry's fields are copied with null-safe access. hostID
 * comes from legacyIDMapper, using the domain and that entry's references. Events are handed
 * straight to eventMapper.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue

class DiscoveryAPIResponseMapper(private val legacyIDMapper: LegacyIdMapper,
                                 private val eventMapper: EventMapper) {
    fun fromDiscoveryAttractionResponse(attractions: List<DiscoveryAttractionDetailsResponse>?, id: String, marketDomain: TMMarketDomain): DiscoveryAttraction {
        // If the list is null, empty or has no match, response is null and an attraction is still
        // returned, with an empty discoveryID, null fields and legacyIDMapper given null
        // references.
        val response: DiscoveryAttractionDetailsResponse? = attractions?.filter { it.references?.ticketmasterUSID == id || it.references?.ticketmasterUKID == id }?.getOrNull(0)
        // imageMetadataList is always null here, and tmMarketDomain is the passed domain rather
        // than anything read from the response.
        return DiscoveryAttraction(
                discoveryID = response?.id ?: "",
                hostID = legacyIDMapper.fromReferences(marketDomain, response?.references),
                name = response?.name,
                isActive = response?.active,
                isDiscoverable = response?.isDiscoverable,
                isTestAttraction = response?.test,
                type = response?.type,
                locale = response?.locale,
                imageMetadataList = null,
                shareURL = response?.url,
                tmMarketDomain = marketDomain
        )
    }

    fun fromDiscoveryVenueResponse(venues: List<DiscoveryVenueDetailsResponse>?, id: String, marketDomain: TMMarketDomain): DiscoveryVenue {
        // Same lookup as for attractions; a miss gives a venue with an empty discoveryID and every
        // response-derived field null.
        val response: DiscoveryVenueDetailsResponse? = venues?.filter { it.references?.ticketmasterUSID == id || it.references?.ticketmasterUKID == id }?.getOrNull(0)
        // Nested parts such as address, city, state, country, location, generalInfo and
        // boxOfficeInfo are flattened into single venue fields, each null when any level of the
        // chain is missing.
        return DiscoveryVenue(
                discoveryID = response?.id ?: "",
                hostID = legacyIDMapper.fromReferences(marketDomain, response?.references),
                name = response?.name,
                isActive = response?.active,
                isDiscoverable = response?.isDiscoverable,
                isTestVenue = response?.test,
                addressLine1 = response?.address?.line1,
                addressLine2 = response?.address?.line2,
                city = response?.city?.name,
                stateCode = response?.state?.stateCode,
                postalCode = response?.postalCode,
                countryCode = response?.country?.countryCode,
                countryName = response?.country?.name,
                latitude = response?.location?.latitude,
                longitude = response?.location?.longitude,
                timeZone = response?.timezone,
                distance = response?.distance,
                type = response?.type,
                generalRules = response?.generalInfo?.generalRule,
                childRules = response?.generalInfo?.childRule,
                parkingDetails = response?.parkingDetail,
                accessibleSeatingDetails = response?.accessibleSeatingDetail,
                boxOfficeHours = response?.boxOfficeInfo?.boxOfficeHours,
                boxOfficePhoneNumber = response?.boxOfficeInfo?.boxOfficePhoneNumber,
                boxOfficePaymentDetails = response?.boxOfficeInfo?.boxOfficePaymentDetails,
                boxOfficeWillCallDetails = response?.boxOfficeInfo?.boxOfficeWillCallDetails,
                imageMetadataList = null,
                shareURL = response?.url,
                tmMarketDomain = marketDomain
        )
    }

    /**
     * Unlike the other two methods, the body is not searched by id; note that marketDomain is the
     * first argument in the eventMapper call.
     */
    fun fromDiscoveryEventResponse(body: DiscoveryEventDetailsResponse, marketDomain: TMMarketDomain): DiscoveryEvent {
        return eventMapper.mapFromDiscoveryEventDetailsData(marketDomain, body)
    }
}
