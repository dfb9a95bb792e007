/*
 * Logs out first, then emits on the session-expired flow so collectors can react.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

private suspend fun expireSession() {
    TicketsSDKSingleton.logout()
    TicketsSDKSingleton.sessionExpiredMutableFlow.emit(Unit)
}
