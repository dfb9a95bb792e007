package io.rover.sdk.experiences.rich.compose.model.values

/** A point or offset, in points. */
data class Point(val x: Float, val y: Float)
