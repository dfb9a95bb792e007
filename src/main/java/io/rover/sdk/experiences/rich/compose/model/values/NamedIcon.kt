package io.rover.sdk.experiences.rich.compose.model.values

/** An icon by its material name. */
data class NamedIcon(val materialName: String)
