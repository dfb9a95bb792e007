package io.rover.sdk.experiences.rich.compose.ui.layers.stacks

import androidx.compose.ui.layout.Placeable

/**
 * Wraps a measured placeable; its printed name matches MaxIntrinsicWidthPlaceableChild despite
 * holding different data.
 */
data class MeasurePlaceableChild(val placeable: Placeable) {
    // Reports the short class name used inside the stack measure policy.
    override fun toString(): String = "PlaceableChild(placeable=$placeable)"
}
