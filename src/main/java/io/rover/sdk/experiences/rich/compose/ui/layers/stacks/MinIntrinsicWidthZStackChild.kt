package io.rover.sdk.experiences.rich.compose.ui.layers.stacks

import androidx.compose.ui.layout.IntrinsicMeasurable

/**
 * Pairs an intrinsic measurable with its priority; the printed name matches the other ZStackChild
 * classes, so logs don't show which one it is.
 */
data class MinIntrinsicWidthZStackChild(
    val measurable: IntrinsicMeasurable,
    val priority: Int
) {
    // Reports the short class name used inside the stack measure policy.
    override fun toString(): String = "ZStackChild(measurable=$measurable, priority=$priority)"
}
