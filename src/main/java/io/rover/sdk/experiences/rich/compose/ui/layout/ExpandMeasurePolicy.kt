package io.rover.sdk.experiences.rich.compose.ui.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import io.rover.sdk.experiences.rich.compose.model.values.Axis

/**
 * Takes all the room offered along axis (minLength when the room is unbounded); across the axis it
 * takes the least it may, or all of it when expandBothAxes is set. Children are laid at the origin.
 */
class ExpandMeasurePolicy(
    private val expandBothAxes: Boolean,
    private val axis: Axis,
    private val minLength: Dp
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val min = minLength.roundToPx()
        fun expand(max: Int, lower: Int) = if (max == Constraints.Infinity) maxOf(min, lower) else max
        val width = if (axis == Axis.HORIZONTAL || expandBothAxes) expand(constraints.maxWidth, constraints.minWidth) else constraints.minWidth
        val height = if (axis == Axis.VERTICAL || expandBothAxes) expand(constraints.maxHeight, constraints.minHeight) else constraints.minHeight
        val placeables = measurables.map { it.measure(Constraints.fixed(width, height)) }
        return layout(width, height) { placeables.forEach { it.place(0, 0) } }
    }
}
