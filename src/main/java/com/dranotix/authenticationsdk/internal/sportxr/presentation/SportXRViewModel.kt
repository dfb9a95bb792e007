/*
 * Drives the SportXR login screen by holding one LoginScreen snapshot in Compose mutable state,
 * seeded with URL data from the builder when the ViewModel is created. Every mutator replaces the
 * whole snapshot with a modified copy, so unrelated fields survive each change. The token exchange
 * runs in viewModelScope and ends by setting either finish with the token or the error flag. The
 * browser query inspects installed packages to report whether a custom tab can be used.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder

import javax.inject.Inject

import kotlinx.coroutines.launch

internal class SportXRViewModel @Inject constructor(
    private val sportXRUrlBuilder: SportXRUrlBuilder,
    private val tokenFetcher: SportXRTokenFetcher
) : ViewModel() {

    // Firefox browsers are never offered as custom tab providers
    private val firefoxPackageNames = listOf(
        "org.mozilla.firefox",
        "org.mozilla.klar",
        "org.mozilla.firefox_beta",
        "org.mozilla.fenix",
    )

    /**
     * buildUrl runs once, at construction; later copies keep this urlData unchanged.
     */
    private var uiStateHolder = mutableStateOf(
        SportXRLoginUiStates.LoginScreen(urlData = sportXRUrlBuilder.buildUrl())
    )
    private fun setUiState(screen: SportXRLoginUiStates.LoginScreen) {
        uiStateHolder.value = screen
    }
    /**
     * Reading this value inside a composable subscribes that composable to later state
     * replacements.
     */
    fun getUiState() = uiStateHolder.value

    fun exchangeToken(
        returnedState: String,
        originalState: String,
        originalCodeVerifier: String,
        code: String
    ) {
        // Launched in viewModelScope, so the fetch is cancelled and no state is set if the
        // ViewModel is cleared first.
        viewModelScope.launch {
            val tokenData: AuthToken? = tokenFetcher.fetchToken(
                returnedState = returnedState,
                originalState = originalState,
                originalCodeVerifier = originalCodeVerifier,
                code = code
            )
            // Any null result from the fetcher counts as failure; on success only accessToken is
            // copied into AccessTokenData.
            if (tokenData != null) {
                // getUiState is read after the suspend call, so changes made while fetching, such
                // as a screenState switch, are kept.
                setUiState(
                    getUiState().copy(
                        finish = true,
                        accessTokenData = AccessTokenData(
                            accessToken = tokenData.accessToken
                        )
                    )
                )
            } else {
                setUiState(
                    getUiState().copy(error = true)
                )
            }
        }
    }

    class Factory @Inject constructor(
        private val sportXRUrlBuilder: SportXRUrlBuilder,
        private val tokenFetcher: SportXRTokenFetcher
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a SportXRViewModel is always returned, which is why the
            // cast is unchecked.
            return SportXRViewModel(sportXRUrlBuilder, tokenFetcher) as T
        }
    }

    fun keepActivity() {
        // Only fromDeepLink changes; screenState, flags and token are kept.
        setUiState(getUiState().copy(fromDeepLink = true))
    }
    fun showLoginWebView(url: String) {
        setUiState(
            getUiState().copy(screenState = SportXRLoginUiStates.LoginScreen.ScreenState.WebView(url))
        )
    }
    fun showChromeCustomTab(url: String, browserPackageName: String) {
        setUiState(
            getUiState().copy(
                screenState = SportXRLoginUiStates.LoginScreen.ScreenState.CustomTabClient(
                    url,
                    browserPackageName
                )
            )
        )
    }

    fun getInstalledWebBrowserAppTypes(activity: Activity): WebBrowserAppTypes {
        // Lists every activity able to view a bare http URI, which in practice means installed
        // browsers; MATCH_ALL stops the result from being limited to default handlers.
        val activities =
            activity.packageManager.queryIntentActivities(
                Intent()
                    .setAction(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(Uri.fromParts("http", "", null)),
                PackageManager.MATCH_ALL)
        // Checked in order: no browser at all, then no custom tab capable browser, then the
        // filtered list.
        if (activities.isEmpty()) {
            return WebBrowserAppTypes.NoWebBrowserAppsAvailable
        }
        val packagesSupportingCustomTabs = getPackagesSupportingCustomTabs(activity, activities)
        if (packagesSupportingCustomTabs.isEmpty()) {
            return WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
        }
        return WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(packagesSupportingCustomTabs)
    }

    /**
     * Keeps a browser only if its package exports a service for the custom tabs connection action
     * and is not in firefoxPackageNames. The query order is preserved. For example, if three
     * browsers come back and one of them is org.mozilla.fenix, at most the other two remain.
     */
    private fun getPackagesSupportingCustomTabs(activity: Activity, activities: List<ResolveInfo>): ArrayList<ResolveInfo> {
        val packagesSupportingCustomTabs: ArrayList<ResolveInfo> = ArrayList()
        for (info in activities) {
            val serviceIntent = Intent()
            serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION)
            serviceIntent.setPackage(info.activityInfo.packageName)
            // A flags value of 0 means no extra resolution flags; a null result means the package
            // has no such service.
            if (activity.packageManager.resolveService(serviceIntent, 0) != null &&
                !firefoxPackageNames.contains(info.activityInfo.packageName)) {
                packagesSupportingCustomTabs.add(info)
            }
        }
        return packagesSupportingCustomTabs
    }

    fun cancelLoadCustomTabClient() {
        // Setting screenState to null leaves no login surface selected, while all other fields
        // keep their values.
        setUiState(getUiState().copy(screenState = null))
    }
}
