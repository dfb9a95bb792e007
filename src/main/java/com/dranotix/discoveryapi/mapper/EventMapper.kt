/*
 * Converts a possibly null Discovery event details response into a DiscoveryEvent for a given
 * market. Plain fields are copied through null-safe chains. Nested lists and sub-objects are
 * handed to the injected mappers, and several of those also receive the market. The legacy id
 * comes from LegacyIdMapper's market-based reference lookup, with an id parsed from the event URL
 * as the fallback. A second entry point builds an event that carries only an API error.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.TMDiscoveryAPIError
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

class EventMapper(private val attractionMapper: AttractionMapper,
                  private val venueMapper: VenueMapper,
                  private val imageMetadataMapper: DiscoveryImageMetadataMapper,
                  private val discoveryClassificationMapper: DiscoveryClassificationMapper,
                  private val discoveryDateRangeMapper: DiscoveryDateRangeMapper,
                  private val priceRangeMapper: DiscoveryPriceRangeMapper,
                  private val promoterMapper: DiscoveryPromoterMapper,
                  private val legacyIDMapper: LegacyIdMapper) {

    /**
     * Every field is read through safe calls, so a null response still produces an event. Its id
     * and name are empty strings and its directly copied fields are null, while the collection
     * mappers are called with null input.
     */
    fun mapFromDiscoveryEventDetailsData(marketDomain: TMMarketDomain,
                                         discoveryEventDetailsData: DiscoveryEventDetailsResponse?): DiscoveryEvent {
        return DiscoveryEvent(
                id = discoveryEventDetailsData?.id.orEmpty(),
                name = discoveryEventDetailsData?.name.orEmpty(),
                legacyId = legacyIDMapper.fromReferences(
                        marketDomain,
                        discoveryEventDetailsData?.references) ?: defaultIdFromUrl(discoveryEventDetailsData),
                startDateTime = discoveryEventDetailsData?.eventDatesResponse?.start?.dateTime,
                startLocalDate = discoveryEventDetailsData?.eventDatesResponse?.start?.localDate,
                startLocalTime = discoveryEventDetailsData?.eventDatesResponse?.start?.localTime,
                endDateTime = discoveryEventDetailsData?.eventDatesResponse?.end?.dateTime,
                endLocalDate = discoveryEventDetailsData?.eventDatesResponse?.end?.localDate,
                timezone = discoveryEventDetailsData?.eventDatesResponse?.timezone,
                spanMultipleDays = discoveryEventDetailsData?.eventDatesResponse?.spanMultipleDays,
                dataTBA = discoveryEventDetailsData?.eventDatesResponse?.start?.dateTBA,
                dateTBD = discoveryEventDetailsData?.eventDatesResponse?.start?.dateTBD,
                timeTBA = discoveryEventDetailsData?.eventDatesResponse?.start?.timeTBA,
                noSpecificTime = discoveryEventDetailsData?.eventDatesResponse?.start?.noSpecificTime,
                isActive = discoveryEventDetailsData?.isActive,
                isVisible = discoveryEventDetailsData?.isVisible,
                isDiscoverable = discoveryEventDetailsData?.isDiscoverable,
                test = discoveryEventDetailsData?.test,
                onSaleStatusCode = discoveryEventDetailsData?.onSaleStatusCode,
                type = discoveryEventDetailsData?.type,
                eventType = discoveryEventDetailsData?.eventExtensions?.discoveryTicketMasterExtension?.hostSettings?.eventType,
                seriesMaster = discoveryEventDetailsData?.eventExtensions?.discoveryTicketMasterExtension?.hostSettings?.seriesMaster,
                domain = discoveryEventDetailsData?.domain,
                locale = discoveryEventDetailsData?.locale,
                info = discoveryEventDetailsData?.info,
                pleaseNote = discoveryEventDetailsData?.pleaseNote,
                url = discoveryEventDetailsData?.url,
                isContactEventCallbackAvailable = discoveryEventDetailsData?.eventExtensions?.discoveryTicketMasterExtension?.displaySettings?.isResaleSoftLanding,
                distance = discoveryEventDetailsData?.distance,
                visibilityDateRange = discoveryDateRangeMapper.mapFromPublicSalesData(discoveryEventDetailsData?.visibilityDateRange),
                publicSalesDateRange = discoveryDateRangeMapper.mapFromPublicSalesData(discoveryEventDetailsData?.sales?.publicSales),
                preSalesDateRanges = discoveryDateRangeMapper.mapFromPublicSalesDataList(discoveryEventDetailsData?.sales?.preSalesDateRangeList),
                priceRanges = priceRangeMapper.mapFromPriceRangeDataList(discoveryEventDetailsData?.priceRanges),
                promoter = promoterMapper.mapFromPromoterData(discoveryEventDetailsData?.promoter),
                classifications = discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(discoveryEventDetailsData?.classifications),
                images = imageMetadataMapper.mapFromDiscoveryImageDataList(discoveryEventDetailsData?.images),
                attractions = discoveryEventDetailsData?.embeddedContainer?.discoveryAttractionItemList?.let {
                    attractionMapper.mapFromDiscoveryAttractionDetailsDataList(marketDomain, it, null)
                },
                venues = venueMapper.mapFromDiscoveryVenueDetailsDataList(marketDomain, discoveryEventDetailsData?.embeddedContainer?.discoveryVenueItemList),
                error = discoveryEventDetailsData?.errors)
    }

    /**
     * Sets only the error, so every other field takes DiscoveryEvent's constructor defaults.
     */
    fun mapFromDiscoveryEventDetailsDataError(error: TMDiscoveryAPIError?): DiscoveryEvent {
        return DiscoveryEvent(error = error)
    }

    /**
     * Returns null if the response or its URL is missing, or if either parsing step yields null.
     * Otherwise it returns the id taken from the event/ path value.
     */
    private fun defaultIdFromUrl(discoveryEventDetailsData: DiscoveryEventDetailsResponse?): String? {
        return discoveryEventDetailsData
                ?.url
                ?.getPathValue("event/")
                ?.extractIDFromParameterURL()
    }

}
