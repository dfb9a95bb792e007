package io.rover.sdk.experiences.rich.compose.model.values

/** A line of a colour and width drawn around a node. */
data class Border(val color: ColorReference, val width: Float)
