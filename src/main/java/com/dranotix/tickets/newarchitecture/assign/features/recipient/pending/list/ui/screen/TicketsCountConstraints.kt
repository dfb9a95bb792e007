package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Places the event details below the event name, filling the space up to the tickets count. */
internal class TicketsCountConstraints(
    private val eventName: ConstrainedLayoutReference,
    private val ticketsCount: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(eventName.start)
            top.linkTo(eventName.bottom)
            end.linkTo(ticketsCount.start, 8.dp)
            // fillToConstraints makes the width exactly the span from the name's start to 8 dp
            // before the count.
            width = Dimension.fillToConstraints
        }
    }
}
