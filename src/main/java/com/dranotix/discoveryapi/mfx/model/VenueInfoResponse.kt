/*
 * Holds venue details in nullable fields, so absent values come through as null; only seatMaps has
 * a default, an empty list.
 */
package com.dranotix.discoveryapi.mfx.model

data class VenueInfoResponse(
    val name: String?,
    val id: String?,
    val canonicalUrl: String?,
    val canonicalUrls: CanonicalUrls?,
    val imageUrl: String?,
    val address: VenueAddress?,
    val location: Location?,
    val generalInfoBlocks: GeneralInfoBlocks?,
    val notFound: Boolean?,
    val filters: Filters?,
    val seatMaps: List<Any> = emptyList()
)
