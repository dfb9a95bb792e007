package io.rover.sdk.experiences.rich.compose.model.values

/** Size limits for a node, in points, and how the node is aligned inside them. Null means unset. */
data class Frame(
    val width: Float? = null,
    val height: Float? = null,
    val minWidth: Float? = null,
    val maxWidth: MaxWidth? = null,
    val minHeight: Float? = null,
    val maxHeight: MaxHeight? = null,
    val alignment: Alignment
)
