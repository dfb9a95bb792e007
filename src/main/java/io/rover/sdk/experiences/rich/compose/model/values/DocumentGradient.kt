package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonClass

/** A named gradient of a document, with its variants for dark mode and high contrast. */
@JsonClass(generateAdapter = true)
data class DocumentGradient(
    val id: String,
    val name: String,
    val default: GradientValue,
    val darkMode: GradientValue? = null,
    val highContrast: GradientValue? = null,
    val darkModeHighContrast: GradientValue? = null
)
