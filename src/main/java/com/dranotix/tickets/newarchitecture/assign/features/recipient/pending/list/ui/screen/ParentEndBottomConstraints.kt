/*
 * A single shared constraint block, needing no references, that pins an element to the parent's
 * bottom-end corner.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentEndBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
