/*
 * Snapshots the scope's current constraints as a RawConstraintSet built from a clone of the
 * container object.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SendConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(
            scope.containerObject.clone(),
        )
        // Once both start and end hold a set, later snapshots go to the channel, and trySend
        // returns without suspending. On the first call, both states receive the same new set.
        if (start.value != null && end.value != null) {
            channel.trySend(newSet)
            return
        }
        start.value = newSet
        end.value = start.value
    }
}
