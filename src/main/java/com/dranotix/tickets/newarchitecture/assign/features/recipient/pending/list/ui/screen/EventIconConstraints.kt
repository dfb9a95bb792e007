/*
 * Holds a constraint block for Modifier.constrainAs that positions an element relative to two
 * sibling references inside a ConstraintLayout.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the event name after the event icon, above the event details. */
internal class EventIconConstraints(
    private val eventIcon: ConstrainedLayoutReference,
    private val eventDetails: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(eventIcon.end, 10.dp)
            top.linkTo(parent.top)
            // With top and bottom both linked, the element is centred vertically between the
            // parent top and the top of eventDetails.
            bottom.linkTo(eventDetails.top)
        }
    }
}
