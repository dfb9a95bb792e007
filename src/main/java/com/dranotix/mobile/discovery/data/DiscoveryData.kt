/*
 * Gson shapes of the discovery page's bridge payloads: errors, supported URLs, location, search
 * and suggestions, plus favourite state. @SerializedName fixes each key, so properties can be
 * renamed without breaking parsing.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

/** Payloads the discovery page sends through its JavaScript bridge, and the state sent back. */
data class Error(
    @SerializedName("message") val message: String?
)

/**
 * Gson fills fields reflectively, so a missing host or paths key leaves null despite the non-null
 * types.
 */
data class SupportedUrl(
    @SerializedName("host") val host: List<String>,
    @SerializedName("paths") val paths: List<String>
)

data class ArraySupportedUrl(
    @SerializedName("urls") val urls: List<SupportedUrl>
)

data class Location(
    @SerializedName("name") val name: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
)

data class Search(
    @SerializedName("term") val term: String?
)

data class SearchSuggestion(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?
)

/**
 * A missing isFavorite key reads as false.
 */
data class FavoriteState(
    @SerializedName("id") val id: String?,
    @SerializedName("isFavorite") val isFavorite: Boolean
)
