/*
 * Converts a remote annotation into the domain Annotation by splitting the nested coordinates into
 * latitude and longitude; the title may stay null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Annotation

data class AnnotationResponse(
    val coordinates: CoordinatesResponse,
    val title: String?
) {
    fun toAnnotation() = Annotation(
        title = title,
        latitude = coordinates.latitude,
        longitude = coordinates.longitude
    )
}
