/*
 * Immutable login screen state: completion and error flags, the received access token, which
 * surface shows the login page, the built URL data and whether a deep link brought the user back.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder

internal class SportXRLoginUiStates {
    data class LoginScreen(
        val finish: Boolean = false,
        val error: Boolean = false,
        val accessTokenData: AccessTokenData = AccessTokenData(),
        val screenState: ScreenState? = ScreenState.PreScreen,
        val urlData: SportXRUrlBuilder.Data? = null,
        val fromDeepLink: Boolean = false
    ) {
        sealed class ScreenState {
            data object PreScreen : ScreenState()
            /**
             * Carries both the login URL and the browser package that should host the custom tab.
             */
            data class CustomTabClient(val url: String, val browserPackageName: String) : ScreenState()
            data class WebView(val url: String) : ScreenState()
        }
    }
}
