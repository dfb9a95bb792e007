package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

// The first constraint set is stored in both states; once both are set, later ones are sent to the channel.
class ConstraintLayoutSideEffect(val scope: ConstraintLayoutScope, val start: MutableState<RawConstraintSet?>, val end: MutableState<RawConstraintSet?>, val channel: Channel<RawConstraintSet>): () -> Unit{
    override fun invoke() {
        val containerObjects = scope.containerObject
        // The container object is cloned so the stored or sent set is not changed by the next
        // scope.reset() and later constraint edits.
        val rawConstraintSet = RawConstraintSet(containerObjects.clone())
        // Only when both states already hold a set is the new one sent; otherwise it is written to
        // both below.
        if (start.value != null) {
            if (end.value != null) {
                // trySend never suspends; if the channel cannot take the value right now, this set
                // is dropped.
                channel.trySend(rawConstraintSet)
                return
            }
        }
        start.value = rawConstraintSet
        // Both states get the same instance, so start and end begin equal until the channel
        // delivers a change.
        end.value = start.value
    }
}
