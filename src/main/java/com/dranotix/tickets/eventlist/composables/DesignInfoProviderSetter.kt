/*
 * A function object that, when applied to a semantics receiver, attaches the held Measurer2 to it
 * as its design info provider.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

private class DesignInfoProviderSetter(val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.setDesignInfoProvider(measurer)
    }
}
