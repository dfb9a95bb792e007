/*
 * Bundles one member with the backend it came from and its display details; related accounts
 * default to an empty list.
 */
package com.dranotix.tickets.eventlist.viewmodels

import com.dranotix.tickets.eventlist.AccountSwitchItem
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager

data class AccountManagerAccountData(
    val account: UserInfoManager.MemberInfo,
    val backend: TMLoginApi.BackendName,
    val accountIconUrl: String?,
    val accountIconRes: Int?,
    val accountTeamName: String?,
    val relatedAccounts: List<AccountSwitchItem> = emptyList(),
) {
    /**
     * True only for the ARCHTICS backend; any other BackendName gives false.
     */
    fun isArchtics() = backend == TMLoginApi.BackendName.ARCHTICS
}
