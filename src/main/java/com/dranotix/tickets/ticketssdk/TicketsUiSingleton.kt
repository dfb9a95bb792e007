/*
 * Keeps process-wide, mutable empty-events button settings that any caller can replace or query.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context

object TicketsUiSingleton {

    var noEventButtonState = NoEventButtonState()

    /**
     * Mutates the existing state object in place, so holders of noEventButtonState see the change.
     */
    fun setNoEventButton(text: String, destination: (Context) -> Unit) {
        noEventButtonState.apply {
            noEventButtonText = text
            noEventButtonDestination = destination
        }
    }

    /**
     * True only when the text is non-empty and a destination is set.
     */
    fun hasCustomNoEvent(): Boolean {
        return noEventButtonState.noEventButtonText.isNotEmpty() &&
                noEventButtonState.noEventButtonDestination != null
    }

}
