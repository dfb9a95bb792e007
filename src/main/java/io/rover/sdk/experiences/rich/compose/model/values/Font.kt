package io.rover.sdk.experiences.rich.compose.model.values

/** A text size in points and an optional weight name (such as "bold"). */
data class Font(val size: Float, val weight: String? = null)
