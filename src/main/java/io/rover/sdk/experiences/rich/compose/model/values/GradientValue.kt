package io.rover.sdk.experiences.rich.compose.model.values

/** A linear gradient from one point to another (0 to 1 in each axis) through its colour stops. */
data class GradientValue(val from: Point, val to: Point, val stops: List<GradientStop>)

/** A colour at a position (0 to 1) along a gradient. */
data class GradientStop(val position: Float, val color: ColorReference)
