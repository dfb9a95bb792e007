/*
 * Pins the image to the top at full parent width, with height from a 16:9 ratio; for example, 320
 * wide gives 180 tall.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val EventImageConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)

    width = Dimension.matchParent
    height = Dimension.ratio("16:9")
}
