/*
 * Gson shapes for the Discovery API classification responses: a container whose `_embedded` object
 * holds classifications, each naming a segment whose own `_embedded` object leads on to genres and
 * subgenres. Every field is nullable with a null default, so a key the server omits simply stays
 * null.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

/** A classification as the classification service hands it on. */
data class Classification(
    val family: Boolean?,
    val links: Links?,
    val segment: Segment?
)

data class DiscoveryClassificationData(
    val family: Boolean? = null,
    @SerializedName("_links")
    val links: Links? = null,
    val segment: Segment? = null
)

data class Segment(
    val id: String? = null,
    val name: String? = null,
    @SerializedName("_embedded")
    val embeddedGenre: EmbeddedGenre? = null
)

data class Genre(
    val id: String? = null,
    val name: String? = null,
    @SerializedName("_embedded")
    val embeddedSubGenre: EmbeddedSubGenre? = null
)

data class Subgenre(
    val id: String? = null,
    val name: String? = null
)

data class DiscoveryClassificationsContainerResponse(
    @SerializedName("_embedded")
    val embeddedClassification: EmbeddedClassification? = null
)
