package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background

data class BackgroundResponse(
    val color: String?,
    @SerializedName("imageURL") val imageUrl: String?,
    val aspectRatio: AspectRatioResponse?
) {
    /**
     * Without an aspect ratio, width and height stay null and forcing is off.
     */
    fun toImage() = Background.Image(
        color = color,
        imageUrl = imageUrl,
        imageWidth = aspectRatio?.width,
        imageHeight = aspectRatio?.height,
        aspectRatioForced = aspectRatio?.forced ?: false
    )
}
