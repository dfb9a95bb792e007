package io.rover.sdk.experiences.rich.compose.model.values

/** What a shape is filled with. */
sealed class Fill {
    data class FlatFill(val colorReference: ColorReference) : Fill()
}
