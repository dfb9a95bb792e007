/*
 * Converts classification data into Classification models by copying family, links and segment
 * across.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.models.classification.DiscoveryClassificationData

class ClassificationMapper {

    /**
     * A null list gives null, and an empty list gives an empty list.
     */
    fun mapClassificationListResponse(classificationDataList: List<DiscoveryClassificationData>?): List<Classification>? =
        classificationDataList?.map { classificationDataDto -> toClassification(classificationDataDto) }


    /**
     * Null data still yields a Classification, with all three fields null.
     */
    fun toClassification(classificationData: DiscoveryClassificationData?): Classification = Classification(
        family = classificationData?.family,
        links = classificationData?.links,
        segment = classificationData?.segment
    )
}
