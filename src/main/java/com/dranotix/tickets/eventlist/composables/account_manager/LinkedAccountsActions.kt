/*
 * Closed set of linked-accounts actions: dismiss, log out, or switch accounts by member id.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

sealed class LinkedAccountsActions {
    data object OnDismiss : LinkedAccountsActions()
    data class OnAccountSwitch(
        val memberId: String,
    ) : LinkedAccountsActions()

    data object OnLogout : LinkedAccountsActions()
}
