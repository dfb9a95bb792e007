package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonClass

/** The title bar of a screen. */
@JsonClass(generateAdapter = true)
data class NavBar(val title: String)
