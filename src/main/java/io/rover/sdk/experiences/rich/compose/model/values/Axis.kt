package io.rover.sdk.experiences.rich.compose.model.values

/** The direction a stack or scroll container runs in. */
enum class Axis { HORIZONTAL, VERTICAL }
