/*
 * Logs out, and inside the callback passed to logout finishes the host activity, then runs the
 * caller's callback.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

private suspend fun logoutAndFinish(fragment: EventsContainerFragment, callback: () -> Unit) {
    TicketsSDKSingleton.logout {
        fragment.activity?.finish()
        callback()
    }
}
