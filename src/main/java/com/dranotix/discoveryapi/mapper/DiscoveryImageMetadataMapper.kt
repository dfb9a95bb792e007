/*
 * Picks which image responses to keep, orders them by area with the largest first, and turns each
 * into a DiscoveryImageMetadata; a null list gives null.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.area

class DiscoveryImageMetadataMapper {

    private val ratio = "3_2"

    fun mapFromDiscoveryImageDataList(imageList: List<DiscoveryImageResponse>?): List<DiscoveryImageMetadata>? {
        // With two or more images, only 3_2 images are kept, while a lone image is kept whatever
        // its ratio; fallback images are then dropped, so four images with two at 3_2, one of them
        // a fallback, leave one result, and the result can be empty.
        return ((if (imageList?.size ?: 0 > 1) {
            imageList?.filter { it.ratio == ratio }
        } else {
            imageList
        })?.let { imageList ->
            imageList.sortedByDescending { discoveryImage -> discoveryImage.area() }
        }?.let { imageListSorted ->
            imageListSorted.filter { !it.fallback }
        } ?: imageList?.sortedByDescending { discoveryImage ->
            discoveryImage.area()
        })?.map { imageListSorted ->
            imageListSorted.let { mapFromDiscoveryImageData(it) }
        }
    }

    private fun mapFromDiscoveryImageData(image: DiscoveryImageResponse): DiscoveryImageMetadata {
        // Inside run, ratio resolves to the image's own ratio, not to the class's 3_2 value.
        return image.run { DiscoveryImageMetadata(url, width, height, ratio, fallback, domainList) }
    }
}
