/*
 * Requests a remeasure by flipping a Boolean state and marking the constraint set dirty; the flip
 * always changes the value, for example false becomes true.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class TicketSelectableRemeasureAction(
  private val remeasureRequesterState: MutableState<Boolean>,
  private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
  override operator fun invoke() {
    remeasureRequesterState.value = remeasureRequesterState.value.not();
    constraintSet.knownDirty = true;
  }
}
