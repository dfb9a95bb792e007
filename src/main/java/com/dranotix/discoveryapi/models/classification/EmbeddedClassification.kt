/*
 * Wraps a nullable mutable list of classification data, null by default.
 */
package com.dranotix.discoveryapi.models.classification

data class EmbeddedClassification(
    val classifications: MutableList<DiscoveryClassificationData>? = null
)
