package io.rover.sdk.experiences.rich.compose.model.values

/** Where a child sits inside the space it is given. */
enum class Alignment {
    TOP_LEADING, TOP, TOP_TRAILING,
    LEADING, CENTER, TRAILING,
    BOTTOM_LEADING, BOTTOM, BOTTOM_TRAILING
}
