/*
 * A postal address with a city URL, where every field is a nullable String without a default.
 */
package com.dranotix.discoveryapi.mfx.model

data class VenueAddress(
    val line1: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val country: String?,
    val cityUrl: String?,
)
