/*
 * Converts attraction detail records from the data model into DiscoveryAttraction entities. Scalar
 * fields are copied directly, while nested images and classifications go to the two injected
 * mappers. The list method sends each element through the single-item method, so both paths build
 * identical entities.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryAttraction
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData

internal class AttractionMapper(
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
) {
    /**
     * A null list yields null rather than an empty list; an empty list yields an empty list, and
     * element order is kept.
     */
    fun mapFromDiscoveryAttractionDetailsDataList(discoveryAttractionDetailsDataList: List<DiscoveryAttractionDetailsData>?): List<DiscoveryAttraction>? =
        discoveryAttractionDetailsDataList?.map {
            mapFromDiscoveryAttractionDetailsData(it)
        }

    fun mapFromDiscoveryAttractionDetailsData(discoveryAttractionDetailsData: DiscoveryAttractionDetailsData) =
        DiscoveryAttraction(
            id = discoveryAttractionDetailsData.id() ?: "",
            legacyId = discoveryAttractionDetailsData.legacyId(),
            name = discoveryAttractionDetailsData.name(),
            active = discoveryAttractionDetailsData.active(),
            isDiscoverable = discoveryAttractionDetailsData.isDiscoverable(),
            test = discoveryAttractionDetailsData.test(),
            type = discoveryAttractionDetailsData.type(),
            locale = discoveryAttractionDetailsData.locale(),
            images = discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(
                discoveryAttractionDetailsData.images()
            ),
            classification = discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(
                discoveryAttractionDetailsData.classification()
            ),
        )
}
