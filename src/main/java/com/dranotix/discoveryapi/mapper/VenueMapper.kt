package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

internal class VenueMapper(
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val legacyIDMapper: LegacyIdMapper,
) {

    /**
     * A null input list gives null, not an empty list.
     */
    fun mapFromDiscoveryVenueDetailsDataList(
        marketDomain: TMMarketDomain,
        discoveryVenueDetailsDataList: List<DiscoveryVenueDetailsResponse>?,
    ) = discoveryVenueDetailsDataList?.map { discoveryVenueDetailsData ->
        mapFromDiscoveryVenueDetailsData(marketDomain, discoveryVenueDetailsData)
    }

    /**
     * A null response still yields a DiscoveryVenue, with marketDomain, images2X and any fallback
     * legacy id set and most other fields null.
     */
    fun mapFromDiscoveryVenueDetailsData(
        marketDomain: TMMarketDomain,
        discoveryVenueDetailsData: DiscoveryVenueDetailsResponse?,
        prismicImage: String? = null,
        defaultID: String? = null,
    ) = DiscoveryVenue(
        id = discoveryVenueDetailsData?.id,
        legacyId = legacyIDMapper.fromReferences(marketDomain,discoveryVenueDetailsData?.references) ?: defaultID ?: discoveryVenueDetailsData?.defaultIdFromUrl(),
        name = discoveryVenueDetailsData?.name,
        active = discoveryVenueDetailsData?.active,
        isDiscoverable = discoveryVenueDetailsData?.isDiscoverable,
        isTest = discoveryVenueDetailsData?.test,
        line1 = discoveryVenueDetailsData?.address?.line1,
        line2 = discoveryVenueDetailsData?.address?.line2,
        city = discoveryVenueDetailsData?.city?.name,
        stateCode = discoveryVenueDetailsData?.state?.stateCode,
        postalCode = discoveryVenueDetailsData?.postalCode,
        countryCode = discoveryVenueDetailsData?.country?.countryCode,
        countryName = discoveryVenueDetailsData?.country?.name,
        latitude = discoveryVenueDetailsData?.location?.latitude,
        longitude = discoveryVenueDetailsData?.location?.longitude,
        timezone = discoveryVenueDetailsData?.timezone,
        distance = discoveryVenueDetailsData?.distance,
        type = discoveryVenueDetailsData?.type,
        markets = discoveryVenueDetailsData?.markets
            ?.mapNotNull { market ->
                if (!market?.id.isNullOrBlank()) {
                    market?.id
                } else {
                    null
                }
            },
        dmas = discoveryVenueDetailsData?.dmas
            ?.mapNotNull { dma ->
                if (!dma?.id.isNullOrBlank()) {
                    dma?.id
                } else {
                    null
                }
            },
        generalRule = discoveryVenueDetailsData?.generalInfo?.generalRule,
        childRule = discoveryVenueDetailsData?.generalInfo?.childRule,
        parkingDetail = discoveryVenueDetailsData?.parkingDetail,
        accessibleSeatingDetail = discoveryVenueDetailsData?.accessibleSeatingDetail,
        boxOfficeHours = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficeHours,
        boxOfficePhoneNumber = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficePhoneNumber,
        boxOfficePaymentDetails = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficePaymentDetails,
        boxOfficeWillCallDetails = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficeWillCallDetails,
        images = discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(
            discoveryVenueDetailsData?.imageList
        ),
        images2X = prismicImage,
        url = discoveryVenueDetailsData?.url,
        marketDomain = marketDomain,
        googleMapBranding = null
    )

    /**
     * This returns null when the url is null or when either parsing step returns null.
     */
    private fun DiscoveryVenueDetailsResponse.defaultIdFromUrl(): String? = url
        ?.getPathValue("venue/")
        ?.extractIDFromParameterURL()
}
