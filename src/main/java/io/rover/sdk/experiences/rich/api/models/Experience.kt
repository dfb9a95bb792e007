package io.rover.sdk.experiences.rich.api.models

import com.squareup.moshi.JsonClass

/** An experience document: all of its nodes, the screens among them and the screen it opens on. */
@JsonClass(generateAdapter = true)
data class Experience(
    val id: String,
    val version: Int,
    val revisionID: String,
    val name: String,
    val nodes: List<Node>,
    val screenIDs: List<String>,
    val initialScreenID: String
)
