/*
 * Builds DiscoveryClassification models from classification responses, one per entry and in the
 * same order, with a null list giving null rather than an empty list. Each nested part is handed
 * to DiscoveryClassificationItemMapper: genre and subGenre both go through its genre mapping, type
 * and subType both go through its type mapping, and primary is copied unchanged.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassification
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse

class DiscoveryClassificationMapper(private val discoveryClassificationItemMapper: DiscoveryClassificationItemMapper) {

    fun mapFromDiscoveryClassificationDataList(discoveryClassificationDataList: List<DiscoveryClassificationResponse>?) =
        discoveryClassificationDataList?.map { mapFromDiscoveryClassificationData(it) }

    private fun mapFromDiscoveryClassificationData(discoveryClassificationData: DiscoveryClassificationResponse) =
        DiscoveryClassification(
            discoveryClassificationItemMapper.mapFromSegmentData(discoveryClassificationData.segment),
            discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.genre),
            discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.subGenre),
            discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.type),
            discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.subType),
            discoveryClassificationData.primary
        )
}
