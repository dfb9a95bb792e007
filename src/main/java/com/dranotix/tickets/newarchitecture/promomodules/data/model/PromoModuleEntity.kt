/*
 * Holds one promo module parsed from JSON by Gson, with per-language image, button-title and link
 * lists plus single-value fields.
 */
package com.dranotix.tickets.newarchitecture.promomodules.data.model

import com.google.gson.annotations.SerializedName

/**
 * imageURL, buttonTitle and promoURL default to null, and Gson reads buttonTitle from the JSON key
 * "buttonTitle-en".
 */
data class PromoModuleEntity(
    val promoName: String?,
    val eventID: String?,
    val venueID: String?,
    val attractionID: String?,
    val imageURLs: List<ImageUrl>?,
    val buttonTitles: List<ButtonTitle>?,
    val promoURLs: List<PromoUrl>?,
    val openInExternalBrowser: Boolean,
    val imageURL: String? = null,
    @SerializedName("buttonTitle-en") val buttonTitle: String? = null,
    val promoURL: String? = null
) {
    /**
     * Each entry pairs a nullable language with a non-null value.
     */
    data class ImageUrl(val language: String?, val url: String)
    data class PromoUrl(val language: String?, val url: String)
    data class ButtonTitle(val language: String?, val title: String)
}
