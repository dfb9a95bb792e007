/*
 * Places the logo in the parent's top-end corner with 8dp margins.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val TicketmasterLogoConstraints: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end, 8.dp)
    top.linkTo(parent.top, 8.dp)
}
