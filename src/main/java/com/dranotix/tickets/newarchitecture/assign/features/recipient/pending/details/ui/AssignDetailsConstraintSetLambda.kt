/*
 * Snapshots the layout scope's container into a RawConstraintSet each time it is invoked; until
 * both states are filled, the snapshot seeds them, and after that each new snapshot is sent to the
 * channel.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class AssignDetailsConstraintSetLambda(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, later sets are delivered through the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends, and its result is ignored.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // Both states now hold the same set object.
            end.value = start.value
        }
    }
}
