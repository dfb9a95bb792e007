package io.rover.sdk.experiences.rich.api.models

import com.squareup.moshi.JsonClass

/** A screen of an experience: the ids of the nodes it shows. */
@JsonClass(generateAdapter = true)
data class Screen(
    override val id: String,
    override val metadata: Metadata? = null,
    override val childIDs: List<String>,
    override val name: String? = null
) : Node
