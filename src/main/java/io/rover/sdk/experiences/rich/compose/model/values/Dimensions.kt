package io.rover.sdk.experiences.rich.compose.model.values

/** The width and height of an image, in pixels. */
data class Dimensions(val width: Float, val height: Float)
