/*
 * Map point with required coordinates and an optional title that defaults to null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class Annotation(
    val title: String? = null,
    val latitude: Double,
    val longitude: Double
)
