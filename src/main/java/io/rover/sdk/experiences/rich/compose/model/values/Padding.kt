package io.rover.sdk.experiences.rich.compose.model.values

/** Space around a node, in points. */
data class Padding(val top: Float, val leading: Float, val bottom: Float, val trailing: Float)
