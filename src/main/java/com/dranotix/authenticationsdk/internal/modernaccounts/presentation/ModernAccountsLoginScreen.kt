/*
 * Runs an interactive sign-in inside an Activity, starting from the launch intent's extras.
 * onCreate reads those extras and looks up a DI component by consumer key. A chooser then injects
 * the matching configuration, and the view model is asked to build the login URL. The view model's
 * uiState drives the composables: a quick-login screen, then a custom tab or in-app web view, then
 * error or link-accounts dialogs. The redirect returns through onNewIntent, where the
 * authorization code is exchanged for tokens. Every exit calls setResult with ERROR_MESSAGE or
 * ACCESS_TOKEN_DATA and updates the shared LoginStateManager, and injection must finish before
 * anything touches the view model.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsChooser
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.validation.hasActivityForScheme
import com.dranotix.authenticationsdk.internal.terms.LocaleHelper
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.internal.ui.theme.blue700
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject
import timber.log.Timber

@Suppress("TooManyFunctions")
internal class ModernAccountsLoginScreen : FragmentActivity() {
    /**
     * Filled from intent extras in onCreate and read later by the deep-link and rendering paths.
     */
    private var quickLogin = false
    private var openIdLogin = false
    /**
     * Set true once a browser or web view is shown and false when an error appears, and passed to
     * QuickLoginScreen. It is a plain var rather than Compose state, so changing it does not by
     * itself trigger recomposition.
     */
    private var isLoading = false
    private var forceNewSession = false
    private var loginType: TMAuthentication.LoginType? = null

    @Inject
    internal lateinit var urlBuilder: UrlBuilder

    @Inject
    internal lateinit var factory: ModernAccountsLoginViewModel.Factory

    /**
     * Created lazily on first access, so it must not be read before onCreate has injected factory
     * through injectModernAccountsScreen.
     */
    private val viewModel: ModernAccountsLoginViewModel by viewModels { factory }

    @Inject
    internal lateinit var loginInteractor: LoginInteractor

    @Inject
    internal lateinit var modernAccountsData: ModernAccountsData

    @Inject
    internal lateinit var chromeCustomTabsClient: ChromeCustomTabsClient

    private lateinit var base: Base
    private lateinit var landingPageNameAndVersion: String
    private lateinit var modernAccountsChooser: ModernAccountsChooser

    private val loginStateManager: LoginStateManager =
        AuthSdkKoinContext.koin.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When onCreate fails early, finish() is called inside it, so Android skips onStart and
        // onResume. This keeps onResume from reaching the uninjected view model.
        val modernAccounts = getModernAccountsExtra() ?: run {
            sendError("Couldn't generated a ModernAccounts object.")
            return
        }

        val clientName = getClientName()
        val autoQuickLogin = getAutoQuickLoginExtra()
        base = getBaseExtra()
        quickLogin = getQuickLoginExtra()
        openIdLogin = getOpenIdLoginExtra()
        forceNewSession = getForceNewSession()
        landingPageNameAndVersion = getLandingPageNameAndVersion()
        loginType = getLoginTypeExtra()
        // An empty key comes back when neither host nor mfx has one, so the lookup below finds
        // nothing and the activity fails with the API-key error.
        val key = getConsumerKey(modernAccounts)
        val component = (
            SingletonComponentProvider.componentsMap.get(
                key
            )
            ) as? ModernAccountsComponent ?: run {
            sendError("Apikey is wrong configured")
            return
        }
        val modernAccountsComponent = component.modernAccountsLoginComponent().build()
        // The chooser picks a configuration for loginType and injects this activity's @Inject
        // fields. A null result means no configuration matched.
        modernAccountsChooser = ModernAccountsChooser(modernAccountsComponent, modernAccounts)
        modernAccountsChooser.choose(loginType)?.injectModernAccountsScreen(
            this@ModernAccountsLoginScreen
        ) ?: run {
            sendError("Modern accounts configuration it's wrong")
            return
        }
        // Must run after injection because it reads modernAccountsData. It throws
        // IllegalArgumentException, which is not caught here, when the redirect scheme is null or
        // no activity handles it.
        verifyScheme()
        // The URL is built before the automatic launch because launchLoginWeb does nothing while
        // uiState.url is null.
        startLogin(modernAccountsData)
        resolveAutoQuickLogin(autoQuickLogin)

        setContent {
            AuthenticationTheme(component.sdkColors) {
                Screen(
                    clientName = clientName,
                    archtics = modernAccounts.archtics != null,
                    openIdLogin = openIdLogin
                )
            }
        }
    }

    private fun verifyScheme() {
        val scheme = requireNotNull(modernAccountsData.redirectScheme) {
            "Scheme wasn't retrieved from Apigee"
        }
        require(this.hasActivityForScheme(scheme)) {
            "Scheme '$scheme' is not declared in any activity of " +
                " the AndroidManifest"
        }
    }
    /**
     * The host client takes precedence, and the return inside let leaves the function at once.
     * Example: host present with a null consumerKey and mfx with key "k" gives "", without ever
     * checking mfx.
     */
    private fun getConsumerKey(modernAccounts: ModernAccounts): String {
        return modernAccounts.host?.let { hostClient ->
            return hostClient.consumerKey ?: ""
        } ?: run {
            modernAccounts.mfx?.let { mfxClient ->
                return mfxClient.consumerKey ?: ""
            } ?: ""
        }
    }

    /**
     * Marks the login failed and closes with RESULT_CANCELED. The ERROR_MESSAGE extra is attached
     * only for a non-empty message, so a null or empty message yields a null result intent.
     */
    private fun sendError(errorMessage: String?) {
        loginStateManager.currentState = ServiceLoginState.LOGIN_FAILED
        Timber.e(errorMessage)
        val intent = if (!errorMessage.isNullOrEmpty()) {
            Intent().apply {
                putExtra("ERROR_MESSAGE", errorMessage)
            }
        } else {
            null
        }
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * On resume with no screen state and no deep-link flag set, the flow is treated as cancelled
     * and the activity closes without an error message.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.uiState.screenState == null && !viewModel.uiState.fromDeeplink) {
            sendError(null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The state is recorded as aborted before the default back handling finishes the activity.
        loginStateManager.currentState = ServiceLoginState.LOGIN_ABORTED
        super.onBackPressed()
    }

    private fun resolveAutoQuickLogin(autoQuickLogin: Boolean) {
        if (autoQuickLogin) {
            launchLoginWeb()
        }
    }

    private fun getQuickLoginExtra(): Boolean {
        return intent.extras?.getBoolean("MODERN_ACCOUNTS_QUICK_LOGIN") ?: false
    }

    private fun getOpenIdLoginExtra(): Boolean {
        return intent.extras?.getBoolean("OPEN_ID_LOGIN") ?: false
    }

    private fun getAutoQuickLoginExtra(): Boolean {
        return intent.extras?.getBoolean("MODERN_ACCOUNTS_AUTO_QUICK_LOGIN") ?: false
    }

    private fun getLandingPageNameAndVersion(): String {
        return intent.extras?.let { extras ->
            extras.getString("LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""
        } ?: ""
    }

    /**
     * Falls back to Base(LoginFlow.ModernAccounts) when there are no extras or no entry under the
     * key. A Parcelable of another type makes the cast throw ClassCastException.
     */
    private fun getBaseExtra(): Base {
        return intent.extras?.let {
            intent.extras?.getParcelable<Parcelable>("BASE_PARAMS_EXTRA_KEY")?.let { base ->
                base as Base
            } ?: Base(LoginFlow.ModernAccounts)
        } ?: Base(LoginFlow.ModernAccounts)
    }

    private fun getForceNewSession(): Boolean {
        return intent?.extras?.getBoolean("FORCE_NEW_SESSION") ?: false
    }

    private fun getClientName(): String {
        return intent.extras?.let { it.getString("LOGIN_CLIENT_NAME") ?: "" } ?: ""
    }

    /**
     * Returns null when the extra is absent, which onCreate turns into an error. A Parcelable of
     * another type makes the cast throw.
     */
    private fun getModernAccountsExtra(): ModernAccounts? =
        intent.extras?.getParcelable<Parcelable>("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY")
            as ModernAccounts?

    private fun getLoginTypeExtra(): TMAuthentication.LoginType? =
        if (intent.extras?.containsKey("LOGIN_TYPE") == true) {

            // The int is used as an index into entries, so it must be a valid ordinal. containsKey
            // tells absence apart from 0, because getInt returns 0 for a missing key.
            TMAuthentication.LoginType.entries[intent.extras?.getInt("LOGIN_TYPE")!!]
        } else {

            null
        }

    /**
     * Only ACTION_VIEW intents are handled, because those carry the login redirect. Other new
     * intents are logged and ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.i("onNewIntent")
        if (Intent.ACTION_VIEW == intent.action) {
            handleDeepLink(intent)
        }
    }

    private fun startLogin(modernAccountsData: ModernAccountsData) {
        // A null localeString becomes "" before LocaleHelper picks the web locale.
        val locale =
            LocaleHelper.getLocaleForWeb(this, base.localeString ?: "")

        viewModel.buildUrlForLogin(
            urlBuilder,
            modernAccountsData,
            locale
        )
    }

    private fun handleDeepLink(deeplinkIntent: Intent) {
        // The login redirect carries the authorization code as a query parameter
        deeplinkIntent.data?.let { deepLinkUri ->
            deepLinkUri.getQueryParameter("code")?.let { authcode ->
                viewModel.keepActivity()
                viewModel.exchangeToken(
                    loginInteractor,
                    authcode,
                    "${deepLinkUri.scheme}://${deepLinkUri.host}",
                    base.localeString ?: "",
                    quickLogin,
                    base.quickLoginDisabled,
                    base.allowTeamToHostSystemExchange,
                    loginType
                )
                // Returning here skips the error below, which is reached only when the intent has
                // no data or no code parameter.
                return
            }
        }
        viewModel.onError("Error handling deeplink")
    }

    /**
     * When a host configuration exists, the activity is re-injected with it, a fresh URL is built,
     * and the browser is launched again. Without one, the login completes with the tokens already
     * held.
     */
    private fun linkAccounts() {
        modernAccountsChooser.chooseHost()?.let {
            it.injectModernAccountsScreen(this)
            startLogin(modernAccountsData)
            launchLoginWeb()
        } ?: run {
            successfulLogin()
        }
    }

    /**
     * Marks completion and returns RESULT_OK with the tokens before closing.
     */
    private fun successfulLogin() {
        loginStateManager.currentState = ServiceLoginState.LOGIN_COMPLETED
        setResult(Activity.RESULT_OK, buildLoginIntent())
        finish()
    }

    /**
     * Copies the three tokens from the view model into a single AccessTokenData under
     * ACCESS_TOKEN_DATA.
     */
    private fun buildLoginIntent(): Intent {
        val tokens = viewModel.accessTokens
        return Intent().apply {
            putExtra(
                "ACCESS_TOKEN_DATA",
                AccessTokenData(
                    archticsAccessToken = tokens.archticsAccessToken,
                    hostAccessToken = tokens.hostAccessToken,
                    mfxAccessToken = tokens.mfxAccessToken
                ) as Parcelable
            )
        }
    }

    /**
     * runCatching swallows any failure to start the viewer, such as no app handling the URL, so
     * the login screen stays open.
     */
    private fun openLearnMoreWebView(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        runCatching {
            startActivity(intent)
        }
    }

    /**
     * Does nothing while the URL is missing. Without any browser, or without one that supports
     * custom tabs, the URL goes to the in-app web view. Otherwise the first listed package gets
     * the custom tab.
     */
    private fun launchLoginWeb() {
        viewModel.uiState.url?.let { url ->
            when (val appTypes = viewModel.getInstalledWebBrowserAppTypes(this)) {
                is WebBrowserAppTypes.NoWebBrowserAppsAvailable -> {
                    Timber.e("No web browser app available.")
                    viewModel.showWebView(url)
                }

                is WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable -> {
                    Timber.e("No custom tabs app compatible")
                    viewModel.showWebView(url)
                }

                is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable -> {
                    viewModel.showChromeCustomTab(url, appTypes.packageNames[0].activityInfo.packageName)
                }
            }
        }
    }

    /**
     * Chooses content from screenState. PreScreen and any other state, including null, render the
     * same QuickLoginScreen.
     */
    @Composable
    private fun ShowQuickLoginScreen(
        clientName: String,
        archtics: Boolean,
        openIdLogin: Boolean,
        onClick: () -> Unit,
    ) {
        when (val state = viewModel.uiState.screenState) {
            ModernAccountsUiState.ScreenState.PreScreen -> {
                QuickLoginScreen(
                    clientName = clientName,
                    showBanner = archtics,
                    isLoading = isLoading,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    onLearnMoreClick = { url ->
                        openLearnMoreWebView(url)
                    },
                    onClick = onClick
                )
            }
            is ModernAccountsUiState.ScreenState.CustomTabClient -> {
                isLoading = true
                // OpenID logins always use the in-app web view, even when a custom tab was chosen.
                if (openIdLogin) {
                    viewModel.uiState.url
                        ?.let { ComposeWebView(this, it, forceNewSession) }
                } else {
                    viewModel.uiState.url
                        ?.let {
                            // The custom tab is launched during composition, and the view model is
                            // then told to leave the custom-tab state.
                            chromeCustomTabsClient
                                .showLogin(
                                    this,
                                    it,
                                    state.browserPackageName
                                )
                            viewModel.cancelLoadCustomTabClient()
                        }
                }
            }
            is ModernAccountsUiState.ScreenState.WebView -> {
                isLoading = true
                viewModel.uiState.url
                    ?.let { ComposeWebView(this, it, forceNewSession) }
            }
            else -> {
                QuickLoginScreen(
                    clientName = clientName,
                    showBanner = archtics,
                    isLoading = isLoading,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    onLearnMoreClick = { url ->
                        openLearnMoreWebView(url)
                    },
                    onClick = onClick
                )
            }
        }
    }

    /**
     * Renders the current screen and then overlays whatever dialog or action uiState holds. Each
     * recomposition re-evaluates these branches.
     */
    @Composable
    private fun Screen(
        clientName: String,
        archtics: Boolean,
        openIdLogin: Boolean,
    ) {

        ShowQuickLoginScreen(
            clientName = clientName,
            archtics = archtics,
            openIdLogin = openIdLogin,
            onClick = {
                launchLoginWeb()
            }
        )

        // While an error message is set, loading stops and the state is marked failed.
        // onDismissRequest does nothing, so only OK closes the activity through sendError with
        // that message.
        viewModel.uiState.errorMessage?.let {
            isLoading = false
            loginStateManager.currentState = ServiceLoginState.LOGIN_FAILED
            AlertDialog(
                onDismissRequest = { },
                confirmButton = {
                    TextButton(
                        onClick = { sendError(it) },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = blue700,
                            contentColor = Color.White
                        )
                    ) { Text(text = "OK") }
                },
                title = {
                    Text(
                        modifier = Modifier.padding(16.dp),
                        text = "Error",
                        color = Color.Black
                    )
                },
                text = {
                    Text(
                        text = it,
                        color = Color.Black
                    )
                }
            )
        }

        viewModel.uiState.nextAction?.let { nextAction ->
            when (nextAction) {
                // The token exchange finished with nothing left to do, so the activity returns its
                // tokens.
                LoginInteractor.NextAction.CloseScreen -> {
                    successfulLogin()
                }

                // The dialog cannot be dismissed from outside. OK starts linkAccounts and then
                // clears the dialog through the view model.
                LoginInteractor.NextAction.ShowLinkAccounts -> {
                    loginStateManager.currentState =
                        ServiceLoginState.LOGIN_LINK_ACCOUNT_PRESENTED
                    AlertDialog(
                        onDismissRequest = { },
                        confirmButton = {
                            TextButton(
                                onClick = {
                                    linkAccounts()
                                    viewModel.dismissDialog()
                                },
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = blue700,
                                    contentColor = Color.White
                                )
                            ) { Text(text = "OK") }
                        },
                        title = {
                            Text(
                                modifier = Modifier.padding(16.dp),
                                text = "So that you can special offers just for " +
                                    "Verified Fans like you - create a Ticketmaster " +
                                    "account or log in to link your tickets.",
                                color = Color.Black
                            )
                        }
                    )
                }
            }
        }
    }
}
