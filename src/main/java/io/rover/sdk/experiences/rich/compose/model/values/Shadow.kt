package io.rover.sdk.experiences.rich.compose.model.values

/** A drop shadow of a colour, moved by offset and blurred by blur points. */
data class Shadow(val color: ColorReference, val offset: Point, val blur: Float)
