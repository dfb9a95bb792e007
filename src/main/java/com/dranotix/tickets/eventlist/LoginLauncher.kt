/*
 * Opens the SDK login screen for a result and clears the session first only when no login type is
 * given.
 */
package com.dranotix.tickets.eventlist

import android.content.Intent

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

private suspend fun launchLogin(loginType: TMAuthentication.LoginType?, fragment: EventsContainerFragment) {
    if (loginType == null) {
        TicketsSDKSingleton.logout()
    }
    fragment.activity?.let {
        val loginIntent = TicketsSDKSingleton.getLoginIntent(it, loginType)
        loginIntent?.run {
            // If the login activity is already in the task, the activities above it are closed
            // instead of stacking another copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            fragment.startForResult.launch(this)
        }
    }
}
