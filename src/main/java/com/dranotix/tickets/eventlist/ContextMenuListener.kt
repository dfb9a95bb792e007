package com.dranotix.tickets.eventlist

import android.content.Context

/**
 * Set by the host app (TicketsSDKSingleton.registerContextMenuListener) to handle the tickets
 * screens' help menu item for an event.
 */
fun interface ContextMenuListener {
    fun openHelp(context: Context, eventId: String?)
}
