package io.rover.sdk.experiences.rich.compose.model.values

/** A change of case applied to text before it shows. */
enum class TextTransform { UPPERCASE, LOWERCASE }
