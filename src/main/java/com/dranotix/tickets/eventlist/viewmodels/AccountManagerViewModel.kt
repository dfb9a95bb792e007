/*
 * Keeps the account manager's state: the backends the user is signed into and the member data
 * shown for each. Intents go through process for side effects and through reduce for state
 * changes. On OnLogout, process logs out through the SDK singleton and returns OnLoggedOut as a
 * follow-up intent. LoadAccounts rebuilds every account entry from stored tokens and member info.
 * hasLoggedOut acts as a one-shot flag: OnLoggedOut sets it, and ConsumeLogoutState or
 * LoadAccounts clears it.
 */
package com.dranotix.tickets.eventlist.viewmodels

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.mapToAccountSwitchList
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.core.presentation.BaseIntent
import com.dranotix.tickets.newarchitecture.core.presentation.BaseState
import com.dranotix.tickets.newarchitecture.core.presentation.BaseViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.BrandLogoHelper
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
internal class AccountManagerViewModel(
    private val tokenManager: TokenManager,
    private val brandLogoHelper: BrandLogoHelper,
    private val userInfoManager: UserInfoManager,
) : BaseViewModel<AccountManagerViewModel.Intent, AccountManagerViewModel.State>(
        initialState =
            State(
                membersMap = emptyMap(),
                hostAccountData = null,
                archticsAccountData = null,
                hasLoggedOut = false,
                loginType = null,
            ),
    ) {
    /**
     * membersMap holds only backends that are signed in; hostAccountData and archticsAccountData
     * are shortcuts into it.
     */
    data class State(
        val membersMap: Map<TMLoginApi.BackendName, AccountManagerAccountData>,
        val hostAccountData: AccountManagerAccountData?,
        val archticsAccountData: AccountManagerAccountData?,
        val hasLoggedOut: Boolean,
        val loginType: TMAuthentication.LoginType?,
    ) : BaseState

    sealed class Intent : BaseIntent {
        data class OnLogout(
            val loginType: TMAuthentication.LoginType?,
        ) : Intent()
        data object OnLoggedOut : Intent()
        data object ConsumeLogoutState : Intent()
        data object LoadAccounts : Intent()
    }

    /**
     * Only OnLogout produces a follow-up intent; every other intent returns null, so it has no
     * side effect here.
     */
    override suspend fun process(
        state: State,
        intent: Intent,
    ): Intent? =
        when (intent) {
            is Intent.OnLogout -> {
                // Perform side effect
                TicketsSDKSingleton.logout()

                // Returning this intent lets hasLoggedOut be set through reduce after the logout
                // call finishes, rather than being set directly.
                Intent.OnLoggedOut
            }

            else -> null
        }

    override fun reduce(
        state: State,
        intent: Intent,
    ): State =
        when (intent) {
            Intent.LoadAccounts -> loadUserData(state)
            Intent.OnLoggedOut -> state.copy(hasLoggedOut = true)
            is Intent.OnLogout ->
                state.copy(
                    membersMap = emptyMap(),
                    loginType = intent.loginType,
                )
            Intent.ConsumeLogoutState -> state.copy(hasLoggedOut = false)
        }

    /**
     * Rebuilds the state from storage each time it runs, so calling it again after a login or
     * logout picks up the change.
     */
    private fun loadUserData(state: State): State {
        val map =
            TMLoginApi.BackendName.entries
                .mapNotNull { name ->
                val data = runCatching { toAccountData(name) }.getOrNull() ?: return@mapNotNull null
                name to data
            }
                .toMap()
                .toMutableMap()

        // Related accounts are built using the Archtics and host member info from the map just
        // built, so they must be computed after it.
        val relatedAccounts =
            userInfoManager.getRelatedAccounts()?.mapToAccountSwitchList(
                userInfoManager = userInfoManager,
                archticsMemberInfo = map[TMLoginApi.BackendName.ARCHTICS]?.account,
                hostMemberInfo = map[TMLoginApi.BackendName.HOST]?.account,
            )

        // Related accounts are attached only when the list has entries and an Archtics entry
        // exists. Otherwise the list is dropped.
        if (!relatedAccounts.isNullOrEmpty()) {
            map[TMLoginApi.BackendName.ARCHTICS]?.let { archticData ->
                map[TMLoginApi.BackendName.ARCHTICS] = archticData.copy(relatedAccounts = relatedAccounts)
            }
        }

        return state.copy(
            membersMap = map,
            hostAccountData = map[TMLoginApi.BackendName.HOST] ?: map[TMLoginApi.BackendName.MICROFLEX],
            archticsAccountData = map[TMLoginApi.BackendName.ARCHTICS],
            hasLoggedOut = false,
        )
    }

    private fun toAccountData(backendName: TMLoginApi.BackendName): AccountManagerAccountData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        // A backend counts only when it has both a non-empty access token and stored member info.
        // A token without member info yields null.
        if (!isLoggedIn(backendName) || memberInfo == null) return null
        return when (backendName) {
            TMLoginApi.BackendName.HOST,
            TMLoginApi.BackendName.MICROFLEX,
            TMLoginApi.BackendName.SPORTXR,
            ->
                AccountManagerAccountData(
                    account = memberInfo,
                    backend = backendName,
                    accountIconUrl = null,
                    accountIconRes = R.drawable.tickets_link_account_ticketmaster,
                    accountTeamName = null,
                )
            TMLoginApi.BackendName.ARCHTICS ->
                AccountManagerAccountData(
                    account = memberInfo,
                    backend = backendName,
                    accountIconUrl = brandLogoHelper.brandLogoUrl,
                    accountIconRes = brandLogoHelper.brandLogoResourceId,
                    accountTeamName = brandLogoHelper.teamName,
                )
        }
    }

    /**
     * A backend counts as logged in when its access token is non-empty; the token is not otherwise
     * checked here.
     */
    private fun isLoggedIn(backendName: TMLoginApi.BackendName): Boolean = tokenManager.getAccessToken(backendName).isNotEmpty()
}
