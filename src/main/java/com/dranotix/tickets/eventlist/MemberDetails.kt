/*
 * Suspends while fetching member details from the SDK singleton, and the result may be null.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal suspend fun loadMemberDetails(): TMMemberInfo? {
    return TicketsSDKSingleton.getDetails()
}
