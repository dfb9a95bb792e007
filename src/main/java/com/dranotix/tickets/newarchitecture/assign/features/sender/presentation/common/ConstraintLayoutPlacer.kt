/*
 * Placement step for a custom layout: run inside a PlacementScope, it hands the scope, the
 * measurables and their placeables to the Measurer2, which positions the children.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacer(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Does no measuring itself, so placeableMap must already hold the measured Placeables when
     * this runs.
     */
    override fun invoke(placeableScope: Placeable.PlacementScope) {
        measurer.performLayout(
            placeableScope,
            measurables,
            placeableMap,
        )
    }
}
