/*
 * Converts Discovery venue detail responses into DiscoveryVenue models, one venue per response.
 * Most fields are copied through null-safe chains, so a null response or a missing nested object
 * gives null fields instead of an error, while tmMarketDomain is always the given domain. Images
 * go through DiscoveryImageMetadataMapper, and the host ID is resolved through LegacyIdMapper with
 * two fallbacks.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

class VenueMapper(
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val legacyIDMapper: LegacyIdMapper,
) {

    /**
     * Maps a whole list with prismicImage and defaultID left null and element order kept. A null
     * list returns null rather than an empty list.
     */
    fun mapFromDiscoveryVenueDetailsDataList(
        marketDomain: TMMarketDomain,
        discoveryVenueDetailsDataList: List<DiscoveryVenueDetailsResponse>?,
    ) = discoveryVenueDetailsDataList?.map { discoveryVenueDetailsData ->
        mapFromDiscoveryVenueDetailsData(marketDomain, discoveryVenueDetailsData)
    }

    /**
     * hostID takes the first non-null of three values: the ID LegacyIdMapper finds in the
     * references for this market domain, then the caller's defaultID, then the ID that
     * defaultIdFromUrl parses from the venue url.
     */
    fun mapFromDiscoveryVenueDetailsData(
        marketDomain: TMMarketDomain,
        discoveryVenueDetailsData: DiscoveryVenueDetailsResponse?,
        prismicImage: String? = null,
        defaultID: String? = null,
    ) = DiscoveryVenue(
        discoveryID = discoveryVenueDetailsData?.id,
        hostID = legacyIDMapper.fromReferences(marketDomain,discoveryVenueDetailsData?.references) ?: defaultID ?: discoveryVenueDetailsData?.defaultIdFromUrl(),
        name = discoveryVenueDetailsData?.name,
        isActive = discoveryVenueDetailsData?.active,
        isDiscoverable = discoveryVenueDetailsData?.isDiscoverable,
        isTestVenue = discoveryVenueDetailsData?.test,
        addressLine1 = discoveryVenueDetailsData?.address?.line1,
        addressLine2 = discoveryVenueDetailsData?.address?.line2,
        city = discoveryVenueDetailsData?.city?.name,
        stateCode = discoveryVenueDetailsData?.state?.stateCode,
        postalCode = discoveryVenueDetailsData?.postalCode,
        countryCode = discoveryVenueDetailsData?.country?.countryCode,
        countryName = discoveryVenueDetailsData?.country?.name,
        latitude = discoveryVenueDetailsData?.location?.latitude,
        longitude = discoveryVenueDetailsData?.location?.longitude,
        timeZone = discoveryVenueDetailsData?.timezone,
        distance = discoveryVenueDetailsData?.distance,
        type = discoveryVenueDetailsData?.type,
        marketList = discoveryVenueDetailsData?.markets
            ?.mapNotNull { market ->
                if (!market?.id.isNullOrBlank()) {
                    // Null markets, null IDs and blank IDs are dropped, so IDs ["7", " ", null]
                    // become ["7"]. A null markets field leaves marketList null, not empty.
                    market?.id
                } else {
                    null
                }
            },
        dmaList = discoveryVenueDetailsData?.dmas
            ?.mapNotNull { dma ->
                if (!dma?.id.isNullOrBlank()) {
                    // DMA IDs get the same filtering as marketList, so only non-blank IDs are
                    // kept.
                    dma?.id
                } else {
                    null
                }
            },
        generalRules = discoveryVenueDetailsData?.generalInfo?.generalRule,
        childRules = discoveryVenueDetailsData?.generalInfo?.childRule,
        parkingDetails = discoveryVenueDetailsData?.parkingDetail,
        accessibleSeatingDetails = discoveryVenueDetailsData?.accessibleSeatingDetail,
        boxOfficeHours = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficeHours,
        boxOfficePhoneNumber = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficePhoneNumber,
        boxOfficePaymentDetails = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficePaymentDetails,
        boxOfficeWillCallDetails = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficeWillCallDetails,
        imageMetadataList = discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(
            discoveryVenueDetailsData?.imageList
        ),
        prismicImage = prismicImage,
        shareURL = discoveryVenueDetailsData?.url,
        tmMarketDomain = marketDomain
    )

    /**
     * Passes the url segment that getPathValue returns for "venue/" to extractIDFromParameterURL.
     * A null url, or a null from either step, yields null, so hostID can still end up null.
     */
    private fun DiscoveryVenueDetailsResponse.defaultIdFromUrl(): String? = url
        ?.getPathValue("venue/")
        ?.extractIDFromParameterURL()
}
