package io.rover.sdk.experiences.rich.compose.model.values

/** How lines of text are aligned. */
enum class TextAlignment { LEADING, CENTER, TRAILING }
