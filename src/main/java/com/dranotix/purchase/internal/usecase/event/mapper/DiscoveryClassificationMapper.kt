/*
 * Builds DiscoveryClassification entities by handing each of the five nested parts to the item
 * mapper and copying the primary flag as is. Lists are mapped element by element in order, and a
 * null list stays null.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryClassification
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData

internal class DiscoveryClassificationMapper(
    private val discoveryClassificationItemMapper: DiscoveryClassificationItemMapper,
) {
    fun mapFromDiscoveryClassificationDataList(
        discoveryClassificationDataList: List<DiscoveryClassificationData>?,
    ): List<DiscoveryClassification>? =
        discoveryClassificationDataList?.map {
            mapFromDiscoveryClassificationData(it)
        }

    /**
     * Genre and subGenre share mapFromGenreData, and type and subType share mapFromTypeData, so
     * each pair yields the same item shape; the source accessor is subtype() while the entity
     * field is subType.
     */
    fun mapFromDiscoveryClassificationData(discoveryClassificationData: DiscoveryClassificationData): DiscoveryClassification =
        DiscoveryClassification(
            segment = discoveryClassificationItemMapper.mapFromSegmentData(discoveryClassificationData.segment()),
            genre = discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.genre()),
            subGenre = discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.subGenre()),
            type = discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.type()),
            subType = discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.subtype()),
            primary = discoveryClassificationData.primary(),
        )
}
