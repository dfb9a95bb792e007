/*
 * Places an element 4dp below the referenced element with its start on the parent's start; no end,
 * bottom or width is set, so the element keeps its own size.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class InfoConstraints(
    private val info: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(info.bottom, margin = 4.dp)
            start.linkTo(parent.start)
        }
    }
}
