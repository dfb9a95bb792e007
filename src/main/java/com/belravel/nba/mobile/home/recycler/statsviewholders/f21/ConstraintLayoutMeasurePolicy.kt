/*
 * Measuring runs in two phases that share one placeables map: performMeasure fills it while
 * computing the size, and the layout block passes it to performLayout. Reading the two
 * MutableState values subscribes this pass, so writing either one reruns it.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * The MeasurePolicy which passes all the measurables on to the measurer (which will measure them all)
 * and returns a size to the outer scope.
 */
class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Any>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map is built on each pass, so performLayout only sees placeables from the
        // current measurement.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()
        contentTracker.value // We need to read from it
        val size = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }
        // This value is discarded. The read only registers the state, so the remeasure action's
        // toggle forces this block to run again.
        remeasureRequesterState.value
        // The layout takes exactly the size performMeasure returned, and children are placed only
        // later, in the placement block.
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}
