/*
 * Holds an optional Self reference, null when it is absent.
 */
package com.dranotix.discoveryapi.models.classification

data class Links(
    val self: Self? = null
)
