/*
 * Holds a name with a large and a small image string, all nullable.
 */
package com.dranotix.discoveryapi.models

data class DiscoveryCityMedia(
    val name: String?,
    val largeImage: String?,
    val smallImage: String?,
)
