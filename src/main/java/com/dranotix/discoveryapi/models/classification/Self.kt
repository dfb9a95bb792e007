/*
 * Holds a single nullable href string, defaulting to null.
 */
package com.dranotix.discoveryapi.models.classification

data class Self(
    val href: String? = null
)
