/*
 * Wraps a nullable mutable list of Subgenre, null by default.
 */
package com.dranotix.discoveryapi.models.classification

data class EmbeddedSubGenre(
    val subgenres: MutableList<Subgenre>? = null
)
