/*
 * Snapshots the current ConstraintLayout container into a RawConstraintSet each time it runs. The
 * first snapshot seeds both the start and end states; once both are set, later snapshots go to the
 * channel and the states stay as they are.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    override operator fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())

        // trySend never suspends and its result is not checked, so a set the channel cannot take
        // at that moment is not delivered.
        if (start.value != null && end.value != null) {
            // Both states are already set, so the new set goes to the channel
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // Reads start.value right after it is written, so both states hold the same snapshot.
            end.value = start.value
        }
    }
}
