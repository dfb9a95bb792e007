package com.dranotix.prismic.model

/** Hero image urls of a page, sized for the collapsing header. */
data class PrismicImage(
    val smallImage: String?,
    val largeImage: String?
)

data class PrismicResponse(
    val header: Header? = null,
    val infoModule: InfoModule? = null
) {
    data class Header(val image: Image? = null)
    data class Image(val smallHighRes: String? = null, val largeHighRes: String? = null)
    data class InfoModule(val expiry: String? = null)
}
