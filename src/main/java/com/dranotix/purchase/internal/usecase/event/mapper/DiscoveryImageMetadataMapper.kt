/*
 * Turns data-model image records into DiscoveryImageMetadata, one output per input, with a null
 * list passing through as null.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryImageMetadata
import com.dranotix.voltron.datamodel.common.DiscoveryImageData

internal class DiscoveryImageMetadataMapper {
    fun mapFromDiscoveryImageDataList(imageList: List<DiscoveryImageData>?): List<DiscoveryImageMetadata>? =
        imageList?.map {
            mapFromDiscoveryImageData(it)
        }

    /**
     * Arguments are passed by position, so this order (url, width, height, ratio, fallback, domain
     * list) must track the constructor's parameter order.
     */
    fun mapFromDiscoveryImageData(image: DiscoveryImageData) =
        DiscoveryImageMetadata(
            image.url(),
            image.width(),
            image.height(),
            image.ratio(),
            image.fallback(),
            image.domainList()
        )
}
