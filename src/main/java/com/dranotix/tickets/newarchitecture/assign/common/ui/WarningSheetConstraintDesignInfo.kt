package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Adds design info into semantics for the compose preview
 */
fun invoke(receiver: SemanticsPropertyReceiver, measurer: Measurer2) {
    // Exposes the measurer so preview tooling can query layout design info through semantics.
    receiver.setDesignInfoProvider(measurer)
}
