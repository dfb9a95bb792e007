/*
 * Measures and places the ConstraintLayout's children through Measurer2. performMeasure solves the
 * constraint set against the incoming constraints and fills placeableMap with a Placeable for each
 * child. performLayout then places the children from that map within the size it returned. Reading
 * both state values during measurement subscribes this pass, so a write to either one asks for a
 * new measure.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
    contentTracker: MutableState<Unit>,
    measurer: Measurer2,
    constraintSet: ConstraintSetForInlineDsl,
    optimizationLevel: Int,
    remeasureRequesterState: MutableState<Boolean>,
): MeasureResult {
    val placeableMap = LinkedHashMap<Measurable, Placeable>()

    // Read to subscribe to content changes
    contentTracker.value

    val layoutSize = measurer.performMeasure(
        constraints,
        layoutDirection,
        constraintSet,
        measurables,
        placeableMap,
        optimizationLevel,
    )

    // Read to subscribe to remeasure requests
    remeasureRequesterState.value

    return layout(layoutSize.width, layoutSize.height) {
        measurer.performLayout(
            this,
            measurables,
            placeableMap,
        )
    }
}
