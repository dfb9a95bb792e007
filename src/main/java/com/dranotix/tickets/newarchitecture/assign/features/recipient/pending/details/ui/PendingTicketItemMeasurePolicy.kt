/*
 * Measures the pending ticket row through Measurer2. Each pass reads the tracker states, has the
 * measurer measure every child into a fresh map, and hands that same map to a
 * ConstraintLayoutPlacer so placement reuses this pass's placeables.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class PendingTicketItemMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val map = mutableMapOf<Measurable, Placeable>()
        // Reading the states subscribes this measurement to their changes
        contentTracker.value
        // Fills the map with a Placeable for each measured child and returns the container size
        // passed to layout below.
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, map, optimizationLevel)
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = ConstraintLayoutPlacer(measurer, measurables, map))
    }
}
