/*
 * Runs a SportXR login inside an activity. onCreate reads an API key and a SportXR config from the
 * launching intent, injects dependencies from the component registered for that key, and saves the
 * view model's state and code verifier to private preferences. Screen then chooses what to show
 * from the ui state: an error dialog, a finish that returns a result, a pre-screen, an in-app
 * WebView or a custom tab. A redirect that comes back through onNewIntent passes its state and
 * code, plus the saved values, to the view model's token exchange.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.SportXRComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

import javax.inject.Inject

import timber.log.Timber

/**
 * Calls getUiState on every access, so each read sees the view model's current state rather than a
 * cached copy.
 */
private val SportXRViewModel.uiState get() = getUiState()

internal class SportXRLoginScreen : FragmentActivity() {

    @Inject
    lateinit var chromeCustomTabsClient: ChromeCustomTabsClient

    private val sharedPrefs: SharedPreferences by lazy {
        getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE)
    }

    // The factory lambda runs on the first access to viewModel, so viewModelFactory must already
    // be injected by then; onCreate injects before it reads the view model.
    internal val viewModel: SportXRViewModel by viewModels {
        viewModelFactory
    }
    private var forceNewSession: Boolean = false

    @Inject
    lateinit var viewModelFactory: SportXRViewModel.Factory
    // Resolved from Koin when the activity object is constructed, so the SDK's Koin context must
    // already be started.
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when the extra is missing; when true, the WebView is told to clear
        // cookies.
        forceNewSession = intent?.extras?.getBoolean("FORCE_NEW_SESSION") ?: false
        // Throws IllegalArgumentException and aborts onCreate if the launcher did not pass an API
        // key.
        val apiKey = requireNotNull(intent.getStringExtra("EXTRA_API_KEY"))

        // The safe cast gives null when the key maps to a component of another type, and
        // requireNotNull then throws.
        val component = requireNotNull(SingletonComponentProvider.componentsMap[apiKey] as? SportXRComponent)

        val config = requireNotNull(intent.extras?.getParcelable<SportXR>("SPORTXR_PARAMS_EXTRA_KEY"))

        component.loginComponentBuilder().data(config).build().injectSportXRScreen(this)

        // save the state and code verifier
        with (sharedPrefs.edit()) {
            // When urlData is null, putString with a null value removes the key, so a later
            // onNewIntent reads an empty string.
            putString(
                SPORTS_XR_STATE_KEY,
                viewModel.uiState.urlData?.state,
            )
            putString(
                SPORTS_XR_CODE_VERIFIER_KEY,
                viewModel.uiState.urlData?.codeVerifier,
            )
            apply()
        }

        setContent {
            AuthenticationTheme(component.sdkColors) {
                Screen(uiState = viewModel.uiState, config.redirectScheme.orEmpty())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Android delivers onNewIntent before onResume, so a redirect's keepActivity call has
        // already run when this check happens; otherwise a missing screen state is treated as an
        // abandoned login.
        if ((viewModel.uiState.screenState == null) && !viewModel.uiState.fromDeepLink) {
            loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)

            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            // Missing query parameters or stored values become empty strings, so the token
            // exchange never receives null.
            val returnedState = data?.getQueryParameter("state") ?: ""
            val code = data?.getQueryParameter("code") ?: ""
            val originalState = sharedPrefs.getString(SPORTS_XR_STATE_KEY, null) ?: ""
            val originalCodeVerifier = sharedPrefs.getString(SPORTS_XR_CODE_VERIFIER_KEY, null) ?: ""

            handleDeepLink(returnedState, originalState, originalCodeVerifier, code)
        }
    }

    private fun handleDeepLink(
        returnedState: String,
        originalState: String,
        originalCodeVerifier: String,
        code: String,
    ) {
        // keepActivity is called before exchangeToken starts the exchange.
        viewModel.keepActivity()

        viewModel.exchangeToken(returnedState, originalState, originalCodeVerifier, code)
    }

    @Composable
    fun Screen(uiState: SportXRLoginUiStates.LoginScreen, redirectScheme: String) {
        val urlData = uiState.urlData
        val screenState = uiState.screenState

        when {
            // Branches are tested in order, so an error or a missing urlData takes priority over
            // finish and over every screen state.
            uiState.error || urlData == null -> {
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(
                            onClick = {
                                setResult(RESULT_CANCELED)
                                finish()
                            },
                        ) { Text(text = com.dranotix.authenticationsdk.internal.R.string.ok.fromSDKMaterialResource()) }
                    },
                    title = { Text(text = com.dranotix.authenticationsdk.internal.R.string.error.fromSDKMaterialResource()) },
                )
                loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
            }
            // The result Intent carries the view model's access token data under
            // "ACCESS_TOKEN_DATA" with RESULT_OK.
            uiState.finish -> {
                val data = Intent()
                data.putExtra("ACCESS_TOKEN_DATA", viewModel.uiState.accessTokenData)
                setResult(RESULT_OK, data)
                finish()
                loginStateManager.setCurrentState(ServiceLoginState.LOGGED_IN)
            }
            screenState is SportXRLoginUiStates.LoginScreen.ScreenState.PreScreen -> {
                // The pre-screen's callback begins the browser choice in launchLoginWeb.
                LegacyModernAccountsScreen(false) {
                    launchLoginWeb()
                }
            }
            screenState is SportXRLoginUiStates.LoginScreen.ScreenState.WebView -> {
                // The client gets the same state and code verifier that onCreate saved, plus the
                // redirect scheme, so it can spot the redirect.
                ComposeWebView(
                    context = this@SportXRLoginScreen,
                    url = screenState.url,
                    clearCookies = forceNewSession,
                    client = SportsXRWebClient(
                        this@SportXRLoginScreen,
                        urlData.state,
                        urlData.codeVerifier,
                        redirectScheme,
                    ),
                )
            }
            screenState is SportXRLoginUiStates.LoginScreen.ScreenState.CustomTabClient -> {
                // open the custom chrome tab
                chromeCustomTabsClient.showLogin(this, urlData.url, screenState.browserPackageName)
                // since this is a one time thing we reset the state (prevent triggering it twice)
                viewModel.cancelLoadCustomTabClient()
            }
        }
    }

    private fun launchLoginWeb() {
        // Does nothing when there is no login URL yet.
        val url = viewModel.uiState.urlData?.url ?: return

        // Both of the first two cases fall back to the in-app WebView; only a browser that
        // supports custom tabs leads to showChromeCustomTab.
        when (val webBrowserAppTypes = viewModel.getInstalledWebBrowserAppTypes(this)) {
            is WebBrowserAppTypes.NoWebBrowserAppsAvailable -> {
                Timber.e("No web browser app available.")
                viewModel.showLoginWebView(url)
            }
            is WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable -> {
                Timber.e("No custom tabs app compatible")
                viewModel.showLoginWebView(url)
            }
            is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable -> {
                // Picks the first app in the list.
                val browserInCustomTabPackageName = webBrowserAppTypes.packageNames[0].activityInfo.packageName
                viewModel.showChromeCustomTab(url, browserInCustomTabPackageName)
            }
        }
    }

    // Intercepts navigation in the in-app WebView and turns the redirect into an intent aimed back
    // at this activity.
    class SportsXRWebClient(
        private val context: Context,
        private val state: String,
        private val codeVerifier: String,
        private val redirectScheme: String,
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url
            if (url != null && url.toString().startsWith(redirectScheme)) {
                // redirect back to this screen with an explicit intent
                val intent = Intent(Intent.ACTION_VIEW, url, context, SportXRLoginScreen::class.java)
                // SINGLE_TOP makes the running instance receive the intent through onNewIntent
                // instead of starting a second screen.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

                intent.putExtra(SPORTS_XR_STATE_KEY, state)
                intent.putExtra(SPORTS_XR_CODE_VERIFIER_KEY, codeVerifier)

                context.startActivity(intent)
                // Returning true stops the WebView from loading the redirect URL itself; false
                // lets every other URL load normally.
                return true
            }
            return false
        }
    }

    private companion object {
        /**
         * Preferences file name used with MODE_PRIVATE to hold the state and code verifier between
         * onCreate and onNewIntent.
         */
        internal const val PREFERENCES_NAME = "SportXRPreferences"
        internal const val SPORTS_XR_STATE_KEY = "sports_xr_state_key"
        internal const val SPORTS_XR_CODE_VERIFIER_KEY = "sports_xr_code_verifier_key"
        internal const val API_KEY_PREFS_KEY = "api_key"
        internal const val SPORTS_XR_CONFIG_PREFS_KEY = "sports_xr_config_key"
    }
}
