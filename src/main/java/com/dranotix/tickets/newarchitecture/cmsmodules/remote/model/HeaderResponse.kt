/*
 * Turns a header payload into the domain header. Each optional part goes through its own
 * converter, and the settings come from the metadata the caller passes in.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule

data class HeaderResponse(
    val textOnContent: TextOnContentResponse?,
    val textUnderContent: TextUnderContentResponse?,
    val mapView: MapViewResponse?,
    val background: BackgroundResponse?,
    val barcode: BarcodeResponse?,
    val avContent: AvContentResponse?,
) {
    fun toHeader(
        metadata: MetadataResponse,
        actionButtons: List<ActionButtonResponse>?,
    ): CMSModule.Header =
        CMSModule.Header(
            settings = metadata.toSettings(),
            onContent = textOnContent?.toOnContent(),
            underContent = textUnderContent?.toUnderContent(),
            foreground = barcode?.toBarcode(),
            background = background?.toImage() ?: mapView?.toMapView() ?: avContent?.toAvContent(),
            actionButtons = actionButtons?.map { it.toActionButton() },
        )
}
