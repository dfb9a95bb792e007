/*
 * Copies price range responses into DiscoveryPriceRange models, keeping type, min, max and
 * currency as they are; order is kept and a null list gives null.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.PriceRangeResponse
import com.dranotix.discoveryapi.models.DiscoveryPriceRange

class DiscoveryPriceRangeMapper {

    fun mapFromPriceRangeDataList(priceRangeDataList: List<PriceRangeResponse>?) =
        priceRangeDataList?.map { priceRangeData: PriceRangeResponse -> mapFromPriceRangeData(priceRangeData) }

    private fun mapFromPriceRangeData(priceRangeData: PriceRangeResponse) =
        DiscoveryPriceRange(
            priceRangeData.type,
            priceRangeData.min,
            priceRangeData.max,
            priceRangeData.currency
        )
}
