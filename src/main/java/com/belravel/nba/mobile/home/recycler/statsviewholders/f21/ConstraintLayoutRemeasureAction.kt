/*
 * Requests a fresh layout pass by toggling the shared remeasure flag and marking the constraint
 * set dirty.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Negation always changes the value, so each call counts as a state write.
        remeasureRequesterState.value = !(remeasureRequesterState.value)
        constraintSet.setKnownDirty(true)
    }
}
