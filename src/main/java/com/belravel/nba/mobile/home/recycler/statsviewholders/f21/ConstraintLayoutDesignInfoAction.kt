/*
 * A semantics block, usable as a plain function value, that registers the given Measurer2 as the
 * receiver's design-info provider.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class ConstraintLayoutDesignInfoAction(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
