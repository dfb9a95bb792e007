/*
 * Side-effect action that wraps the clone() of the scope's container object in a RawConstraintSet.
 * The first snapshot seeds both start and end, and later snapshots go to the channel.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSnapshotAction(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else {
            // trySend does not suspend, so this can run from a plain side effect.
            channel.trySend(rawConstraintSet)
        }
    }
}
