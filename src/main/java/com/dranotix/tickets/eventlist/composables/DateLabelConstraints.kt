/*
 * Constrains the date label so its bottom lines up with the event image's bottom and its start
 * with the parent's start.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DateLabelConstraints(
    val eventImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(eventImage.bottom)
            start.linkTo(parent.start)
        }
    }
}
