/*
 * Stateless singleton constraint block that pins an element 8dp below the parent's top and to the
 * parent's start; one shared instance serves every caller.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object HeaderConstraints : (ConstrainScope) -> Unit {

    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top, margin = 8.dp)
            start.linkTo(parent.start)
        }
    }
}
