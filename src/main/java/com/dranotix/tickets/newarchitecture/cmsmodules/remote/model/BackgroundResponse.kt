/*
 * Builds a Background.Image from a remote background; color and imageUrl pass through unchanged,
 * width and height are null without aspectRatio, and forced then becomes false.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background

data class BackgroundResponse(
    val color: String?,
    @SerializedName("imageURL") val imageUrl: String?,
    val aspectRatio: AspectRatioResponse?
) {
    fun toImage() = Background.Image(
        color = color,
        url = imageUrl,
        width = aspectRatio?.width,
        height = aspectRatio?.height,
        forced = aspectRatio?.forced ?: false
    )
}
