/*
 * Requests a remeasure. Toggling the flag always changes its value, which invalidates the measure
 * pass that reads it, and the constraint set is marked dirty.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class RemeasureRequest(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}
