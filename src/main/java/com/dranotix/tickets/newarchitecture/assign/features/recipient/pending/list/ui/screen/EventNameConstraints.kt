package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the event icon at the parent's start, aligned with the top of the event name. */
internal class EventNameConstraints(
    private val eventName: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    /**
     * Only top and start are linked, so the icon's height on screen follows wherever the name
     * lands.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(eventName.top)
            start.linkTo(parent.start)
        }
    }
}
