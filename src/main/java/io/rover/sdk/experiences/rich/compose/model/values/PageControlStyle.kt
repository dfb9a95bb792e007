package io.rover.sdk.experiences.rich.compose.model.values

/** The look of a page control's dots. */
enum class PageControlStyle { DEFAULT, LIGHT, DARK, INVERTED }
