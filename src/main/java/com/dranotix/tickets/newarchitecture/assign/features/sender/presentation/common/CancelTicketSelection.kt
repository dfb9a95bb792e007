/*
 * Wraps a no-argument callback as a function object; invoking it only forwards the call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

internal class CancelTicketSelection(
    private val onCancelTicketSelection: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        onCancelTicketSelection()
    }
}
