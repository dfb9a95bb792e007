/*
 * Turns a 403 error body that parses as ACCOUNT_BLOCKED into a suspended-account state with
 * support contacts, then ends loading with an empty list. Any other error type, or a body that
 * does not parse, falls back to the 403 error fragment.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.eventlist.suspended_account.ErrorType
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountResponseObject

suspend fun EventsViewModel.showSuspendedAccount(error: String?, networkHelper: EventsViewModel.NetworkHelper) {
    SuspendedAccountResponseObject.fromJson(error)?.run {
        if (errorType == ErrorType.ACCOUNT_BLOCKED) {
            eventListBusManager.setState(EventListState.ShowSuspendedAccount(supportPhone, supportEmail, message))
            networkHelper.onFinishedLoading(listOf())
        }
        else networkHelper.loadErrorFragment(403, "Suspended Account")
    } ?: networkHelper.loadErrorFragment(403, "Suspended Account")
}
