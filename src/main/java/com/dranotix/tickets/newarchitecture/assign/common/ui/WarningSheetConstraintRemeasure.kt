/*
 * Flips the remeasure flag so its readers measure again, and marks the constraint set as dirty.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Requests a remeasure of the ConstraintLayout.
 */
fun invoke(
    remeasureRequesterState: MutableState<Boolean>,
    constraintSet: ConstraintSetForInlineDsl,
) {
    remeasureRequesterState.value = !remeasureRequesterState.value
    constraintSet.setKnownDirty(true)
}
