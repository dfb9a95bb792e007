package com.dranotix.authenticationsdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Token response of the SportXR login and refresh calls; expiresAt holds the lifetime in seconds.
 */
@JsonClass(generateAdapter = true)
data class SportXRToken(
    @Json(name = "id_token") val idToken: String? = null,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "expires_in") val expiresAt: Long,
    @Json(name = "refresh_token") val refreshToken: String
)
