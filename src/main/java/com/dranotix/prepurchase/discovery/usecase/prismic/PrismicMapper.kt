/*
 * Turns a service response into a pair of small and large image URLs, both sized to 1024 by 683 by
 * rewriting their query strings. The result is null when the expiry check reports the image as
 * expired.
 */
package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.prepurchase.internal.extensions.hasImageExpired
import com.dranotix.prismic.model.PrismicImage
import com.dranotix.prismic.model.PrismicResponse

internal class PrismicMapper {
    fun mapFromPrismicResponse(
        body: PrismicResponse?
    ): PrismicImage? {
        val expiry = body?.infoModule?.expiry
        if (expiry.hasImageExpired()) {
            return null
        }
        return PrismicImage(
            smallImage = modifyImageUrl(body?.header?.image?.smallHighRes ?: "", 1024, 683),
            largeImage = modifyImageUrl(body?.header?.image?.largeHighRes ?: "", 1024, 683)
        )
    }

    // Rewrites the query string: replaces w/h, drops removeParam and strips "compress,".
    private fun modifyImageUrl(
        originalUrl: String?,
        newWidth: Int? = null,
        newHeight: Int? = null,
        removeParam: String? = null
    ): String? {
        if (originalUrl == null) return null

        val baseUrl = originalUrl.split("?")[0]
        val queryParams = originalUrl.split("?")[1].split("&").toMutableList()

        newWidth?.let {
            val widthParam = "w=$it"
            // Existing w= entries are removed before the new one is appended, so "w=500&fit=crop"
            // becomes "fit=crop&w=1024"; h= is handled the same way.
            queryParams.removeAll { param -> param.startsWith("w=") }
            queryParams.add(widthParam)
        }

        newHeight?.let {
            val heightParam = "h=$it"
            queryParams.removeAll { param -> param.startsWith("h=") }
            queryParams.add(heightParam)
        }

        removeParam?.let {
            queryParams.removeAll { param -> param.startsWith("$it=") }
        }

        // The "compress," removal runs on the whole joined query, so "auto=compress,format"
        // becomes "auto=format".
        return "$baseUrl?${queryParams.joinToString("&").replace("compress,", "")}"
    }

}
