package com.dranotix.tickets.eventlist

import android.app.Activity
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * A suspended account cannot use its tickets: once its dialog is closed the member is signed out
 * and the tickets screen closes.
 */
internal suspend fun suspendedAccountDismissed(activity: Activity) {
    TicketsSDKSingleton.logout { activity.finish() }
}
