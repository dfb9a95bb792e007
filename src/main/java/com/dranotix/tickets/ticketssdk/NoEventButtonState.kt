/*
 * Holds the label and click action for the button shown when there are no events.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context

data class NoEventButtonState(var noEventButtonText: String = "", var noEventButtonDestination: ((Context) -> Unit)? = null)
