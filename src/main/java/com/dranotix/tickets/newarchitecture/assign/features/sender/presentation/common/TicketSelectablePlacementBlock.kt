/*
 * Places measured children by passing the placement scope, the measurables and their placeables to
 * Measurer2.performLayout, so it depends on a measure pass having filled the map.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class TicketSelectablePlacementBlock(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
  override operator fun invoke(scope: Placeable.PlacementScope) {
    measurer.performLayout(scope, measurables, placeableMap);
  }
}
