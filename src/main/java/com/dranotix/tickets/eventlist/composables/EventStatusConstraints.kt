/*
 * Places the status label 8dp from the top, between start and end with 8dp margins. Its width
 * wraps the content but may shrink to fit.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val EventStatusConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, 8.dp)
    end.linkTo(parent.end, 8.dp)
    top.linkTo(parent.top, 8.dp)

    width = Dimension.preferredWrapContent
}
