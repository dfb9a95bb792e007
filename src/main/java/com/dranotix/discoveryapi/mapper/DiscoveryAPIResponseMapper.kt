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
        // Matches the id against either the US or the UK reference id. The first match in list
        // order is used.
        val response: DiscoveryAttractionDetailsResponse? = attractions?.filter { it.references?.ticketmasterUSID == id || it.references?.ticketmasterUKID == id }?.getOrNull(0)
        // When nothing matches, this still returns an attraction with an empty id and null fields.
        // Callers cannot tell that case apart from a sparse match except by the empty id.
        return DiscoveryAttraction(
                id = response?.id ?: "",
                legacyID = legacyIDMapper.fromReferences(marketDomain, response?.references),
                name = response?.name,
                active = response?.active,
                isDiscoverable = response?.isDiscoverable,
                test = response?.test,
                type = response?.type,
                locale = response?.locale,
                color = null,
                images = null,
                socialinks = null,
                url = response?.url,
                marketDomain = marketDomain
        )
    }

    fun fromDiscoveryVenueResponse(venues: List<DiscoveryVenueDetailsResponse>?, id: String, marketDomain: TMMarketDomain): DiscoveryVenue {
        // Same lookup as for attractions. A US or UK reference id match is accepted, and the first
        // hit wins.
        val response: DiscoveryVenueDetailsResponse? = venues?.filter { it.references?.ticketmasterUSID == id || it.references?.ticketmasterUKID == id }?.getOrNull(0)
        // With no match, this returns a venue with an empty id and the remaining fields null. The
        // legacy id is still built from the market domain with null references.
        return DiscoveryVenue(
                id = response?.id ?: "",
                legacyID = legacyIDMapper.fromReferences(marketDomain, response?.references),
                name = response?.name,
                active = response?.active,
                isDiscoverable = response?.isDiscoverable,
                effectiveDate = null,
                expirationDate = null,
                test = response?.test,
                address1 = response?.address?.line1,
                address2 = response?.address?.line2,
                city = response?.city?.name,
                state = response?.state?.stateCode,
                postalCode = response?.postalCode,
                country = response?.country?.countryCode,
                countryName = response?.country?.name,
                latitude = response?.location?.latitude,
                longitude = response?.location?.longitude,
                timezone = response?.timezone,
                distance = response?.distance,
                type = response?.type,
                transaction = null,
                additionalInfo = null,
                generalRule = response?.generalInfo?.generalRule,
                childRule = response?.generalInfo?.childRule,
                parkingDetail = response?.parkingDetail,
                accessibleSeatingDetail = response?.accessibleSeatingDetail,
                boxOfficeInfoOpenHoursDetail = response?.boxOfficeInfo?.boxOfficeHours,
                boxOfficeInfoPhoneNumberDetail = response?.boxOfficeInfo?.boxOfficePhoneNumber,
                boxOfficeInfoPayment = response?.boxOfficeInfo?.boxOfficePaymentDetails,
                boxOfficeInfoWillCallDetail = response?.boxOfficeInfo?.boxOfficeWillCallDetails,
                images = null,
                socialinks = null,
                url = response?.url,
                marketDomain = marketDomain
        )
    }

    fun fromDiscoveryEventResponse(body: DiscoveryEventDetailsResponse, marketDomain: TMMarketDomain): DiscoveryEvent {
        // Unlike the attraction and venue methods, no id filtering happens here; the whole body
        // goes to the event mapper.
        return eventMapper.mapFromDiscoveryEventDetailsData(marketDomain, body)
    }
}
