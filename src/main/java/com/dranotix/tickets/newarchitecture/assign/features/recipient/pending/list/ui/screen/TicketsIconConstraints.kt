/*
 * Holds a constraint block that places an element directly before a given reference and matches
 * that reference's vertical span.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Places the tickets count just before the tickets icon, spanning its height. */
internal class TicketsIconConstraints(
    private val ticketsIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(ticketsIcon.top)
            bottom.linkTo(ticketsIcon.bottom)
            end.linkTo(ticketsIcon.start)
            // fillToConstraints sets the height to the distance between the two linked edges, the
            // reference's full height, instead of wrapping the content.
            height = Dimension.fillToConstraints
        }
    }
}
