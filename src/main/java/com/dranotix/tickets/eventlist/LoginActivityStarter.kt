/*
 * Clears the current session, then opens the SDK login screen from the fragment's activity.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

private suspend fun startLoginActivity(fragment: EventsContainerFragment) {
    TicketsSDKSingleton.logout()
    // Nothing starts if the fragment has no activity or no login intent comes back.
    fragment.activity?.let {
        TicketsSDKSingleton.getLoginIntent(it)?.let { intent ->
            fragment.startActivity(intent)
        }
    }
}
