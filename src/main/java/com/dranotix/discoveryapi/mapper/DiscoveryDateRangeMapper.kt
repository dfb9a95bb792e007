/*
 * Copies public sales responses into DiscoveryDateRange models field by field, keeping their
 * order; a null list gives null.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.PublicSalesResponse
import com.dranotix.discoveryapi.models.DiscoveryDateRange

class DiscoveryDateRangeMapper {

    fun mapFromPublicSalesDataList(publicSalesDataList: List<PublicSalesResponse>?) =
        publicSalesDataList?.map { publicSalesData: PublicSalesResponse -> mapFromPublicSalesData(publicSalesData) }

    /**
     * A null response still yields a DiscoveryDateRange, with every field null, rather than null
     * itself.
     */
    fun mapFromPublicSalesData(publicSalesData: PublicSalesResponse?) =
        DiscoveryDateRange(
            publicSalesData?.name,
            publicSalesData?.startDateTime,
            publicSalesData?.endDateTime,
            publicSalesData?.startTBD,
            publicSalesData?.url,
            publicSalesData?.description
        )
}
