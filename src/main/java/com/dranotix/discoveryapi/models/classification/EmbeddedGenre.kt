/*
 * Wraps a nullable mutable list of Genre, null by default.
 */
package com.dranotix.discoveryapi.models.classification

data class EmbeddedGenre(
    val genres: MutableList<Genre>? = null
)
