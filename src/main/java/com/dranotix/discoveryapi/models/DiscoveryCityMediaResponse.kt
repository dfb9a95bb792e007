/*
 * Mirrors a nested shape that Gson maps, where the image strings sit under header.image and are
 * read from the keys largeHighRes and smallHighRes.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

data class DiscoveryCityMediaResponse(
    val name: String?,
    val header: DiscoveryCityMediaHeader?
) {

    data class DiscoveryCityMediaHeader(
        val image: DiscoveryCityMediaImage?
    )

    data class DiscoveryCityMediaImage(
        @SerializedName("largeHighRes")
        val largeImage: String?,
        @SerializedName("smallHighRes")
        val smallImage: String?
    )
}
