/*
 * Measures constraint-layout children by delegating to Measurer2 with the inline constraint set
 * and optimization level, then reports the computed size and defers placement to
 * TicketSelectablePlacementBlock. Two state reads tie remeasuring to content passes and remeasure
 * requests.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class TicketSelectableMeasurePolicy(
  private val contentTracker: MutableState<Unit>,
  private val measurer: Measurer2,
  private val constraintSet: ConstraintSetForInlineDsl,
  private val optimizationLevel: Int,
  private val remeasureRequesterState: MutableState<Boolean>,
) :
  MeasurePolicy {
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    // performMeasure fills this map; the same map goes to the placement block, so placement uses
    // exactly what this pass measured.
    val placeables = mutableMapOf<Measurable, Placeable>();
    // Read so that a new content pass triggers a remeasure.
    contentTracker.value
    val layoutSize = measurer.performMeasure(
        constraints,
        layoutDirection,
        constraintSet,
        measurables,
        placeables,
        optimizationLevel
    )
    // Read so that a remeasure request triggers a remeasure.
    remeasureRequesterState.value
    // Children are not placed here; the block runs later, during the placement phase.
    return layout(layoutSize.width, layoutSize.height,
        placementBlock = TicketSelectablePlacementBlock(measurer,
        measurables,
        placeables)
    )
  }
}
