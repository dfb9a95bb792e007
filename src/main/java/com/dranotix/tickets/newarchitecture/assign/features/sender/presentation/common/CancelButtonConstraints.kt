/*
 * Constraint block that puts an element after the referenced element's end, top-aligned with it,
 * and stretches it to the parent's end and bottom.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CancelButtonConstraints(
    private val cancelButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(cancelButton.end)
            end.linkTo(parent.end)
            top.linkTo(cancelButton.top)
            bottom.linkTo(parent.bottom)
            // fillToConstraints makes the width span the gap between the two horizontal links
            // instead of wrapping content.
            width = Dimension.fillToConstraints
        }
    }
}
