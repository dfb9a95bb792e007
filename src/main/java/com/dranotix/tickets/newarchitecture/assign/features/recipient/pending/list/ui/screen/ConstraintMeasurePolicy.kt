/*
 * Measures and lays out a constraint layout through a Measurer2. During measure it reads two
 * shared states so that Compose tracks them, and asks the measurer for the container size while
 * the measurer fills a placeable map. It then hands that map to a PlacementAction for the
 * placement step.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map is made for each pass; performMeasure fills it with one placeable per child,
        // and PlacementAction later reads the same map.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()
        // Trigger recomposition on content change
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        // Trigger remeasure
        @Suppress("UNUSED_EXPRESSION")
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = PlacementAction(measurer, measurables, placeables),
        )
    }
}
