/*
 * Places the children that ConstraintMeasurePolicy measured. When invoked with a placement scope,
 * it runs the measurer's performLayout inside that scope on the measurables and placeable map
 * produced by the measure pass.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.constraintlayout.compose.Measurer2

class PlacementAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) = with(receiver = scope) {
        with(measurer) { performLayout(measurables, placeableMap) }
    }
}
