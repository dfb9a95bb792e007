/*
 * Records whether an entity was newly created, plus its changes as a list of strings.
 */
package com.dranotix.discoveryapi.mfx.model

data class EntityChanges(
    val newlyCreated: Boolean,
    val changes: List<String>
)
