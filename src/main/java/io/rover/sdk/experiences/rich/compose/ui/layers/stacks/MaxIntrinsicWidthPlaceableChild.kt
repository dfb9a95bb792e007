package io.rover.sdk.experiences.rich.compose.ui.layers.stacks

import android.util.Size

/**
 * Pairs a child with its measured size; equality and hashing compare only that size.
 */
data class MaxIntrinsicWidthPlaceableChild(val size: Size) {
    // Reports the short class name used inside the stack measure policy.
    override fun toString(): String = "PlaceableChild(size=$size)"
}
