package io.rover.sdk.experiences.rich.compose.ui.layers.stacks

import androidx.compose.ui.layout.Measurable

/**
 * Pairs a measurable with its priority; equality compares both fields, so the same measurable with
 * different priorities counts as distinct.
 */
data class MeasureZStackChild(
    val measurable: Measurable,
    val priority: Int
) {
    // Reports the short class name used inside the stack measure policy.
    override fun toString(): String = "ZStackChild(measurable=$measurable, priority=$priority)"
}
