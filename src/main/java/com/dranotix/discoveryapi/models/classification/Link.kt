/*
 * Holds a single nullable href string, null when not supplied.
 */
package com.dranotix.discoveryapi.models.classification

data class Link(
    val href: String? = null
)
