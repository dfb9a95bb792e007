/*
 * Builds DiscoveryAttraction models from raw attraction detail responses, handing images,
 * classifications and legacy IDs to injected mappers. Each response is mapped with the same market
 * and image string that were passed to the list method. The legacy ID comes from the response
 * references and, when that yields null, from the attraction URL.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

class AttractionMapper(
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val legacyIDMapper : com.dranotix.discoveryapi.mapper.LegacyIdMapper
){
    fun mapFromDiscoveryAttractionDetailsDataList(
        market: TMMarketDomain?,
        attractions: List<DiscoveryAttractionDetailsResponse?>,
        prismicImage:String?
    ): List<DiscoveryAttraction> {
        val list: MutableList<DiscoveryAttraction> = ArrayList()
        // Null entries in the input are skipped, so the result can be shorter than the input but
        // keeps its order.
        for (discoveryAttractionDetailsData in attractions) {
            val item =
                discoveryAttractionDetailsData?.let { mapFromDiscoveryAttractionDetailsData(market,it, prismicImage) }
            if (item != null) {
                list.add(item)
            }
        }
        return list
    }

    private fun mapFromDiscoveryAttractionDetailsData(
        marketDomain: TMMarketDomain?,
        discoveryAttractionDetailsData: DiscoveryAttractionDetailsResponse,
        prismicImage: String?
    ): DiscoveryAttraction {
        // When the references give no legacy ID, the URL fallback is tried; both can fail, which
        // leaves the legacy ID null.
        val legacyId = legacyIDMapper.fromReferences(marketDomain,discoveryAttractionDetailsData.references)
        // The ?.toMutableList() calls keep a null mapper result as null rather than turning it
        // into an empty list.
        return DiscoveryAttraction(
            discoveryAttractionDetailsData.id,
            legacyId ?: defaultIdFromUrl(discoveryAttractionDetailsData),
            discoveryAttractionDetailsData.name,
            discoveryAttractionDetailsData.active,
            discoveryAttractionDetailsData.isDiscoverable,
            discoveryAttractionDetailsData.test,
            discoveryAttractionDetailsData.type,
            discoveryAttractionDetailsData.locale,
            prismicImage,
            discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(discoveryAttractionDetailsData.images)?.toMutableList(),
            discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(discoveryAttractionDetailsData.classifications)?.toMutableList(),
            discoveryAttractionDetailsData.url,
            marketDomain
        )
    }

    /**
     * Returns null when the URL is null or when either path helper returns null, for example when
     * there is no value after artist/.
     */
    private fun defaultIdFromUrl(discoveryAttractionDetailsData: DiscoveryAttractionDetailsResponse): String? {
        // fall back to the ID embedded in the attraction URL
        discoveryAttractionDetailsData.url?.getPathValue("artist/")?.extractIDFromParameterURL()
            ?.let {
                return it
            }
        return null
    }
}
