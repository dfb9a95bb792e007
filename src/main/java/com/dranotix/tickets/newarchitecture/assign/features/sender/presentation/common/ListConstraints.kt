/*
 * Places an element 15dp below the list reference, spanning horizontally from the parent's start
 * to the confirmButton reference's start and vertically down to the parent's bottom.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ListConstraints(
    private val confirmButton: ConstrainedLayoutReference,
    private val list: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            end.linkTo(confirmButton.start)
            top.linkTo(list.bottom, margin = 15.dp)
            bottom.linkTo(parent.bottom)
            // fillToConstraints makes the width fill exactly the space between the parent's start
            // and confirmButton's start rather than wrapping content.
            width = Dimension.fillToConstraints
        }
    }
}
