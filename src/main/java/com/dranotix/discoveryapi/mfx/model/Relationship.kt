/*
 * Pairs an optional id and type with an optional DiscoveryReferencesResponse, and every field may
 * be null.
 */
package com.dranotix.discoveryapi.mfx.model

import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

data class Relationship(
    val id: String?,
    val type: String?,
    val references: DiscoveryReferencesResponse?
)
