/*
 * Holds a placement step for later: calling it with a placement scope hands the stored measurer,
 * measurables and placeable map to performLayout.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class PlayerRowHeaderExpandedPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<in Measurable, Placeable>
){
    operator fun invoke(placeableScope: Placeable.PlacementScope) {
        measurer.performLayout(placeableScope, measurables, placeableMap)
    }
}
