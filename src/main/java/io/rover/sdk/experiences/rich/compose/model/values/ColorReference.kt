package io.rover.sdk.experiences.rich.compose.model.values

/** A colour named by the platform, such as "blue". */
sealed class ColorReference {
    data class SystemColor(val colorName: String) : ColorReference()
}
