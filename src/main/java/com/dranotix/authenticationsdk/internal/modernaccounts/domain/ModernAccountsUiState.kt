package com.dranotix.authenticationsdk.internal.modernaccounts.domain

/**
 * State of the modern accounts login screen. The screen reads [errorMessage], [fromDeeplink] and
 * [nextAction]; the view model sets [error], [keepActivityElement] and [screenState].
 */
internal data class ModernAccountsUiState(
    val url: String? = null,
    val screenState: ScreenState? = ScreenState.PreScreen,
    val error: String? = null,
    val keepActivityElement: Boolean = false,
    val customTabClient: String? = null,
) {
    val errorMessage: String? get() = error

    /** The screen was reopened by the login redirect, so it must stay while the code is exchanged. */
    val fromDeeplink: Boolean get() = keepActivityElement

    /** A finished exchange closes the screen with the tokens. */
    val nextAction: LoginInteractor.NextAction?
        get() = if (screenState == ScreenState.Success) LoginInteractor.NextAction.CloseScreen else null

    sealed class ScreenState {
        data object PreScreen : ScreenState()
        data class CustomTabClient(val url: String, val browserPackageName: String) : ScreenState()
        data class WebView(val url: String) : ScreenState()
        data object Success : ScreenState()
    }
}

/**
 * Tokens gathered during one login: [host] holds the Archtics token, [teamToHost] the host token
 * and [atlas] the Microflex token.
 */
internal data class AccessTokens(
    val host: String? = null,
    val teamToHost: String? = null,
    val atlas: String? = null,
) {
    val archticsAccessToken: String? get() = host
    val hostAccessToken: String? get() = teamToHost
    val mfxAccessToken: String? get() = atlas
}
