/*
 * Sealed set of CMS module background kinds, so a `when` over Background can cover image, map and
 * AvContent cases exhaustively.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

sealed class Background {
    data class Image(
        val color: String? = null,
        val url: String? = null,
        val width: Double? = null,
        val height: Double? = null,
        val forced: Boolean = false
    ) : Background()

    data class MapView(
        val latitude: Double? = null,
        val longitude: Double? = null,
        val spanDegrees: Double? = null,
        val title: TextAttributes? = null,
        val annotation: Annotation? = null
    ) : Background()

    /**
     * Unlike every Image and MapView field, AvContent's url has no default and must be supplied.
     */
    data class AvContent(val url: String, val disableLooping: Boolean = false, val muteAudio: Boolean = false
    ) : Background()


}
