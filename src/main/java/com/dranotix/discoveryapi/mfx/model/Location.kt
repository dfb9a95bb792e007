/*
 * A point given as non-null longitude and latitude, in that constructor order.
 */
package com.dranotix.discoveryapi.mfx.model

data class Location(
    val longitude: Double,
    val latitude: Double
)
