/*
 * Places an element 12dp below the referenced element with its start on the parent's start; no
 * end, bottom or width is set, so the element keeps its own size.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DetailsConstraints(
    private val details: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(details.bottom, margin = 12.dp)
            start.linkTo(parent.start)
        }
    }
}
