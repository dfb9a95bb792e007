/*
 * Holds one optional URL per locale; Gson reads each from a JSON key named by the locale tag, such
 * as en-US.
 */
package com.dranotix.discoveryapi.mfx.model

import com.google.gson.annotations.SerializedName

data class CanonicalUrls(
    @SerializedName("ca-ES") val caUrl: String?,
    @SerializedName("en-US") val usUrl: String?,
    @SerializedName("es-ES") val esUrl: String?,
    @SerializedName("fr-BE") val frBeUrl: String?,
    @SerializedName("nl-BE") val nlBeUrl: String?,
)
