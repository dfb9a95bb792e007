/*
 * Copies price range data (type, min, max, currency) into DiscoveryPriceRange entities without
 * changing any value.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryPriceRange
import com.dranotix.voltron.datamodel.event.PriceRangeData

class DiscoveryPriceRangeMapper {
    /**
     * Returns null for a null list and otherwise one range per element, in the same order.
     */
    fun mapFromPriceRangeDataList(priceRangeDataList: List<PriceRangeData>?): List<DiscoveryPriceRange>? =
        priceRangeDataList?.map {
            mapFromPriceRangeData(it)
        }

    fun mapFromPriceRangeData(priceRangeData: PriceRangeData) =
        DiscoveryPriceRange(
            type = priceRangeData.type(),
            min = priceRangeData.min(),
            max = priceRangeData.max(),
            currency = priceRangeData.currency()
        )
}
