/*
 * Drives the modern accounts login screen: it holds the Compose-observed UI state, fills in the
 * login URL, exchanges an authorization code for tokens and turns the outcome into a screen state
 * or an error string. The token exchange runs in viewModelScope. Depending on the quick-login
 * flags and the token source, it stores access tokens per source and hands the result to the login
 * interactor. The caller picks between a WebView and a Custom Tab using the browser probe, which
 * lists installed browsers that expose a Custom Tabs service. Every state change goes through
 * copy() on the state value, so each update replaces the whole value.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.AccessTokens
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class ModernAccountsLoginViewModel @Inject constructor() : ViewModel() {

    /**
     * Backed by Compose snapshot state, so composables reading it recompose whenever a method here
     * assigns a new copy; only this class can assign it.
     */
    var uiState: ModernAccountsUiState by mutableStateOf(ModernAccountsUiState())
        private set

    /**
     * Collects one access token per source across exchanges; exchangeToken reads teamToHost and
     * atlas from it, so tokens stored earlier affect later login decisions.
     */
    var accessTokens = AccessTokens()
        private set

    // Firefox browser packages are excluded from the Custom Tabs candidates
    private val firefoxPackageNames = listOf(
        "org.mozilla.firefox",
        "org.mozilla.klar",
        "org.mozilla.firefox_beta",
        "org.mozilla.fenix"
    )

    internal fun buildUrlForLogin(
        urlBuilder: UrlBuilder,
        modernAccountsData: ModernAccountsData,
        language: String,
    ) {
        // Only the url field changes; screen state and error keep their current values.
        uiState = uiState.copy(
            url = urlBuilder.buildUrl(modernAccountsData, language)
        )
    }

    internal fun exchangeToken(
        loginInteractor: LoginInteractor,
        code: String,
        redirectUri: String,
        language: String,
        quickLoginFromUser: Boolean,
        quickLoginDisabledFromConfiguration: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        loginType: TMAuthentication.LoginType?,
    ) {
        // The coroutine is cancelled with the ViewModel, so a result arriving after the ViewModel
        // is cleared does not update uiState.
        viewModelScope.launch {
            when (
                val authTokenResponse = loginInteractor.exchangeToken(
                    code = code,
                    redirectUri = redirectUri,
                    scope = null,
                    startNewSession = true,
                    storyName = null,
                    quickLoginFromUser = quickLoginFromUser,
                    allowTeamToHostSystemExchange = allowTeamToHostSystemExchange,
                    language = language,
                    loginType = loginType
                )
            ) {
                is Result.Success -> {
                    val authTokenResult = authTokenResponse.data
                    // Tokens are stored only when quick login is disabled by configuration or
                    // requested by the user; otherwise accessTokens keeps its previous contents.
                    if (quickLoginDisabledFromConfiguration || quickLoginFromUser) {
                        populateAccessTokens(source = authTokenResult.source, authToken = authTokenResult.authToken)
                    }
                    // Equals !quickLoginFromUser && teamToHost != null: with quickLoginFromUser
                    // false and a stored teamToHost token it is true, while a user quick-login
                    // request or a missing host token makes it false and login is skipped.
                    val loginFromUserAllowed = !quickLoginFromUser.or(accessTokens.teamToHost == null)
                    // Every source ends in Success; the source only decides whether and how the
                    // interactor's login runs.
                    uiState = when (authTokenResponse.data.source) {
                        // The ARCHTICS case never calls login, whatever the flags.
                        AuthSource.ARCHTICS -> uiState.copy(screenState = ModernAccountsUiState.ScreenState.Success)
                        AuthSource.HOST,
                        AuthSource.SPORTXR,
                        -> {
                            if (loginFromUserAllowed) {
                                loginInteractor.login(authTokenResult)
                            }
                            uiState.copy(screenState = ModernAccountsUiState.ScreenState.Success)
                        }

                        // For MFX the result is rebuilt with the atlas token currently held in
                        // accessTokens as the second Tmx argument; that value is null when no MFX
                        // token has been stored, including this one when the flags skipped
                        // populateAccessTokens.
                        AuthSource.MFX -> {
                            if (loginFromUserAllowed) {
                                loginInteractor.login(
                                    authTokenResult = AuthTokenResult(
                                        authTokenResult.source,
                                        authTokenResult.authToken,
                                        Tmx(
                                            null,
                                            accessTokens.atlas
                                        )
                                    )
                                )
                            }
                            uiState.copy(screenState = ModernAccountsUiState.ScreenState.Success)
                        }
                    }
                }

                is Result.Failure -> {
                    // Known login exceptions map to their own error constants and any other
                    // failure becomes the network error code; screenState is left unchanged, so
                    // callers detect failure through the error field.
                    uiState = when (authTokenResponse.error) {
                        is UserException.LoginException.InValidAuthException -> uiState.copy(
                            error = ModernAccountsConstants.Errors.INVALID_OR_EXPIRED_AUTH
                        )

                        is UserException.LoginException.BackToBackLoginException -> uiState.copy(
                            error = ModernAccountsConstants.Errors.BACK_TO_BACK_LOGIN_ERROR
                        )

                        is UserException.UnexpectedNullValueException -> uiState.copy(
                            error = ModernAccountsConstants.Errors.NULL_RESPONSE_ERROR
                        )

                        else -> uiState.copy(error = ModernAccountsConstants.ErrorCodes.NETWORK_ERROR)
                    }
                }
            }
        }
    }

    private fun populateAccessTokens(
        source: AuthSource,
        authToken: AuthToken,
    ) {
        // Each source writes only its own field and keeps tokens from other sources; a repeated
        // source overwrites its earlier token.
        accessTokens = when (source) {
            AuthSource.ARCHTICS -> accessTokens.copy(
                host = authToken.accessToken
            )

            AuthSource.MFX -> accessTokens.copy(
                atlas = authToken.accessToken
            )

            // SPORTXR tokens are not stored.
            AuthSource.SPORTXR -> {
                accessTokens
            }

            AuthSource.HOST -> accessTokens.copy(
                teamToHost = authToken.accessToken,
            )
        }
    }

    /**
     * Overwrites any previous error; none of these methods clears it again.
     */
    fun onError(error: String) {
        uiState = uiState.copy(error = error)
    }

    fun cancelLoadCustomTabClient() {
        // With screenState null, neither the WebView nor the Custom Tab state is active.
        uiState = uiState.copy(screenState = null)
    }

    fun keepActivity() {
        uiState = uiState.copy(keepActivityElement = true)
    }

    /**
     * Only customTabClient is cleared; screenState keeps its value.
     */
    fun dismissDialog() {
        uiState = uiState.copy(customTabClient = null)
    }

    fun showWebView(url: String) {
        val screenState = ModernAccountsUiState.ScreenState.WebView(url)
        uiState = uiState.copy(screenState = screenState)
    }

    fun showChromeCustomTab(url: String, browserPackageName: String) {
        val stateCustomTab = ModernAccountsUiState.ScreenState.CustomTabClient(url, browserPackageName)
        uiState = uiState.copy(screenState = stateCustomTab)
    }

    /**
     * Queries every activity that can view an http URI, using MATCH_ALL so non-default handlers
     * are included. An empty result means no browser is installed. Otherwise the list is narrowed
     * to Custom Tabs-capable packages, and if nothing is left the result is
     * NoCustomTabCompatibleAppsAvailable.
     */
    fun getInstalledWebBrowserAppTypes(activity: Activity): WebBrowserAppTypes {
        val browserIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))

        val activityList = activity.packageManager
            .queryIntentActivities(
                browserIntent,
                PackageManager.MATCH_ALL
            )
        if (activityList.isEmpty()) {
            return WebBrowserAppTypes.NoWebBrowserAppsAvailable
        }

        val packagesSupportingCustomTabs = getPackagesSupportingCustomTabs(activity, activityList)
        if (packagesSupportingCustomTabs.isEmpty()) {
            return WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
        }

        return WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(packagesSupportingCustomTabs)
    }

    /**
     * Keeps the order of the query result and checks each resolved activity separately, so a
     * package with several browsable activities can appear more than once.
     */
    private fun getPackagesSupportingCustomTabs(
        activity: Activity,
        activities: List<ResolveInfo>,
    ): ArrayList<ResolveInfo> {
        val browserInfoList = ArrayList<ResolveInfo>()
        for (browser in activities) {
            val serviceIntent = Intent()
            // A package that resolves this service action supports Custom Tabs; resolveService
            // returns null when the package declares no such service.
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(browser.activityInfo.packageName)
            // Keep browsers that expose a Custom Tabs service, except Firefox builds
            if (activity.packageManager.resolveService(serviceIntent, 0) != null) {
                if (!firefoxPackageNames.contains(browser.activityInfo.packageName)) {
                    browserInfoList.add(browser)
                }
            }
        }
        return browserInfoList
    }

    class Factory @Inject constructor() : ViewModelProvider.Factory {
        /**
         * Returns a new ModernAccountsLoginViewModel for any requested class, cast to T without
         * checking modelClass.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ModernAccountsLoginViewModel() as T
    }
}
