/*
 * Flattens a map-view payload into the domain map background. Latitude and longitude are lifted
 * out of the nested center coordinates, and the title and annotation are converted only when
 * present.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background

data class MapViewResponse(
    val centerCoordinates: CoordinatesResponse,
    val spanDegrees: Double,
    val title: TitleResponse?,
    val annotation: AnnotationResponse?,
) {
    fun toMapView() =
        Background.MapView(
            latitude = centerCoordinates.latitude,
            longitude = centerCoordinates.longitude,
            spanDegrees = spanDegrees,
            title = title?.toText(),
            annotation = annotation?.toAnnotation(),
        )
}
