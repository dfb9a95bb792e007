/*
 * Measures the constraint-layout children through Measurer2, then hands placement to a
 * ConstraintLayoutPlacement built from the same measurables and placeable map. Reading
 * contentTracker and remeasureRequesterState during measure ties remeasurement to content
 * recomposition and to explicit remeasure requests.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map is made on every pass. performMeasure fills it and the placement block reads
        // it later, so both must share this instance.
        val placeableMap: MutableMap<Measurable, Placeable> = mutableMapOf()
        // Read so that content changes trigger a new measurement
        contentTracker.value

        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        // Read so that flipping this flag, as RemeasureRequest does, invalidates this measurement.
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height,
            placementBlock = ConstraintLayoutPlacement(measurer, measurables, placeableMap)
        )
    }
}
