/*
 * Loads a TM configuration by the ID given in the intent, then uses it with the intent extras to
 * build a TMAuthentication session and to post login and logout events over RxBus. The config
 * loads on the io scheduler and arrives on the main thread. onNext stores it and calls
 * setUpYCConfig, which reads the extras, resolves colour, region and environment, and then calls
 * setupAuthenticationSDK. When the build callback reports success, handleSuccessfulConfiguration
 * fills tokenMap. config must be set before setUpYCConfig runs, and authentication must be set
 * before the token methods run, because both are dereferenced with !!. Subclasses supply behaviour
 * through the open hooks, such as launchTicketsView.
 */
package com.belravel.integrations.ticketmaster.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.pres.sdk.v1.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.belravel.common.android.application.BaseApplication
import com.belravel.common.android.bus.events.TMSSOLoginEvent
import com.belravel.common.android.bus.events.TMSSOLogoutEvent
import com.belravel.common.android.bus.events.ThirdPartyWebLoginEvent
import com.belravel.common.android.bus.events.TicketMasterLogOutEvent
import com.belravel.common.android.model.WebSSOAuthObject
import com.belravel.common.android.model.WorkflowType
import com.belravel.common.android.thirdparty.TicketingProviderType
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.Popup
import com.belravel.common.android.util.RxBus
import com.belravel.common.android.util.YCUrl
import com.belravel.common.integration.util.URLResolver
import com.belravel.integrations.ticketmaster.IgniteIntegration
import com.belravel.integrations.ticketmaster.TMConfigManager
import com.belravel.integrations.ticketmaster.data.TMConfiguration

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Base activity shared by the TM flows; the protected fields and open methods are what subclasses
 * read and override.
 */
open class TicketmasterIgniteBaseActivity : YinzMenuActivity() {

    private val TAG = TicketmasterIgniteBaseActivity::class.simpleName
    protected var config: TMConfiguration? = null
    protected var ycUrl: YCUrl? = null
    protected var loginAction: String? = null
    protected var loginFailureAction: String? = null
    /**
     * Stays true unless EXTRA_SHOW_TICKETS is present in the intent.
     */
    protected var showTicketsScreen: Boolean = true
    protected var presenceGate:Boolean = false
    protected var ssoGateLogin:Boolean = false
    protected var eventId : String? = null
    protected var orderId : String? = null
    private var featureId: String? = null
    private var isEmbeddedMode: Boolean = false
    private var urlString: String? = null
    private var configSubscription: Subscription? = null
    /**
     * Replaced in setUpYCConfig before the authentication builder reads it, so the builder never
     * sees this initial value.
     */
    protected var brandingColor: Int = -1
    protected var authentication: TMAuthentication? = null
    /**
     * Access tokens keyed by auth source; handleSuccessfulConfiguration adds to it,
     * onLogoutSuccessful replaces its contents, and endSSOGateLogin reads it.
     */
    protected val tokenMap: MutableMap<AuthSource, String> = mutableMapOf()

    /**
     * Placeholder defaults; setUpYCConfig overwrites both from the config before
     * getTMAuthenticationBuilder passes them to the builder.
     */
    private var deploymentRegion: TMXDeploymentRegion = TMXDeploymentRegion.US
    private var deploymentEnvironment: TMXDeploymentEnvironment =
        TMXDeploymentEnvironment.Production

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticketmaster_launcher)

        // The stored subscription lets onDestroy cancel delivery; the load runs on the io
        // scheduler and the callbacks run on the main thread, where the popup and the
        // authentication setup must run.
        configSubscription = TMConfigManager.getInstance().getConfigForID(intent.getStringExtra(EXTRA_CONFIG_ID))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<TMConfiguration>() {

                // Nothing to do here; every result is handled in onNext or onError.
                override fun onCompleted() {

                }

                // A load error, like a null config, shows the popup whose OK button finishes the
                // activity.
                override fun onError(e: Throwable) {
                    DLog.v(TAG, "BACKEND NEEDS TO SET UP CONFIGS OR SERVER IS DOWN!!!")
                    handleUnsuccessfulConfiguration()
                }

                override fun onNext(t: TMConfiguration?) {
                    config = t

                    // A null config takes the same error path as onError, so setUpYCConfig only
                    // ever runs with a non-null config.
                    if (config == null) {
                        DLog.v(TAG, "BACKEND NEEDS TO SET UP CONFIGS OR SERVER IS DOWN!!!")
                        handleUnsuccessfulConfiguration()
                    } else {
                        setUpYCConfig()
                    }
                }
            })
    }

    override fun onDestroy() {
        Log.d(TAG, "On destroy ")
        // Unsubscribing stops a late config result from calling setUpYCConfig or opening a popup
        // on a destroyed activity.
        configSubscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Needs a non-null config. Extras, colour, region and environment are resolved first and
     * setupAuthenticationSDK is called last, because the builder reads all of those values.
     */
    protected open fun setUpYCConfig() {

        if (intent.hasExtra(GATE_FEATURE_ONLY)) {
            presenceGate = intent.getBooleanExtra(GATE_FEATURE_ONLY, false)
            DLog.v(TAG, "Login existing user : $presenceGate")
        }

        if (intent.hasExtra(PRESENCE_GATE_URL_STRING)) {
            urlString = intent.getStringExtra(PRESENCE_GATE_URL_STRING)
            DLog.v(TAG, "Presence Gate url string : $urlString")
        }


        // On API 33 and later the typed getSerializableExtra overload is used; older versions use
        // the deprecated form with a cast. The login success and failure actions are read only
        // when no feature URL is given.
        if (intent.hasExtra(EXTRA_FEATURE_URL)) {
            ycUrl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_FEATURE_URL, YCUrl::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_FEATURE_URL) as YCUrl?
            }
            ycUrl?.let {
                DLog.v(TAG, "Found feature ycurl : ${ycUrl!!.toStringUrl()}")
            }

        } else {
            DLog.v(TAG, "No feature ycurl found, check for login and failure actions")
            if (intent.hasExtra(EXTRA_ON_LOGIN_ACTION)) {
                loginAction = intent.getStringExtra(EXTRA_ON_LOGIN_ACTION)
            }

            if (intent.hasExtra(EXTRA_ON_LOGIN_FAILURE_ACTION)) {
                loginFailureAction = intent.getStringExtra(EXTRA_ON_LOGIN_FAILURE_ACTION)
            }
        }
        if (intent.hasExtra(EXTRA_TM_SSO_EMBEDDED_MODE)) {
            isEmbeddedMode = intent.getBooleanExtra(EXTRA_TM_SSO_EMBEDDED_MODE, false)
        }

        if (intent.hasExtra(EXTRA_FEATURE_ID)) {
            featureId = intent.getStringExtra(EXTRA_FEATURE_ID)
        }

        if (intent.hasExtra(EXTRA_SHOW_TICKETS)) {
            showTicketsScreen = intent.getBooleanExtra(EXTRA_SHOW_TICKETS, true)
        }

        if (intent.hasExtra(EXTRA_EVENT_ID)) {
            eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        }
        if (intent.hasExtra(EXTRA_ORDER_ID)) {
            orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        }

        if (intent.hasExtra(EXTRA_SSO_GATE_LOGIN)) {
            ssoGateLogin = intent.hasExtra(EXTRA_SSO_GATE_LOGIN)
        }

        // getIntExtra falls back to the config colour only when the extra holds no int, so a
        // passed colour always takes priority over the config.
        brandingColor = if (intent.hasExtra(EXTRA_BRANDING_COLOR)) {
            // Use passed color.
            intent.getIntExtra(EXTRA_BRANDING_COLOR, config!!.brandingColorInt)
        } else {
            // Use config color.
            config!!.brandingColorInt
        }

        // Only UK maps to the UK region; every other config value maps to US.
        deploymentRegion = config!!.deploymentRegion.let {
            if (it == TMConfiguration.TMDeploymentRegion.UK) {
                TMXDeploymentRegion.UK
            } else {
                TMXDeploymentRegion.US
            }
        }

        // DEVELOPMENT and TEST both map to QA. Any value not listed, including production, maps to
        // Production.
        deploymentEnvironment = when (config!!.deploymentEnvironment) {
            TMConfiguration.TMDeploymentEnvironment.PREPRODUCTION -> TMXDeploymentEnvironment.Preproduction
            TMConfiguration.TMDeploymentEnvironment.DEVELOPMENT -> TMXDeploymentEnvironment.QA
            TMConfiguration.TMDeploymentEnvironment.STAGING -> TMXDeploymentEnvironment.Staging
            TMConfiguration.TMDeploymentEnvironment.TEST -> TMXDeploymentEnvironment.QA
            else -> TMXDeploymentEnvironment.Production
        }
        val sharedPreferences = getSharedPreferences(TM_SSO_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // The host key saved on the previous run, or null on the first run, in which case no
        // logout check happens.
        val consumerKey: String? = sharedPreferences.getString(PRESENCE_CONSUMER_KEY, null)
        val androidHostKey = config!!.hostKeys.androidHostKey

        // A different consumer key than last time means the stored session belongs to another host
        if (presenceGate && !TextUtils.isEmpty(consumerKey) && consumerKey != androidHostKey) {
            // The logout runs in a coroutine while setUpYCConfig keeps going. The logged-in check
            // reads the SDK singleton's authentication, not this activity's field, which is still
            // being built.
            lifecycleScope.launch {
                if (isLoggedInSync()) {
                    logout()
                }
            }
        }

        // The current host key is saved every time, so the next launch compares against it; apply
        // writes to disk asynchronously.
        editor.putString(PRESENCE_CONSUMER_KEY, androidHostKey).apply()

        //set up SSO
        setupAuthenticationSDK()
    }

    /**
     * Method to setup TM SDK
     */

    protected fun setupAuthenticationSDK() {
        // The builder callback can return a failed result, in which case getOrNull stores null in
        // both IgniteIntegration and authentication, and the configuration error is shown.
        lifecycleScope.launch {
            // The build callback gets a Result, and both fields take its value, so a success makes
            // authentication non-null before handleSuccessfulConfiguration dereferences it.
            getTMAuthenticationBuilder().build(this@TicketmasterIgniteBaseActivity) {
                IgniteIntegration.setTMAuthentication(it.getOrNull())
                authentication = it.getOrNull()
                
                // handleSuccessfulConfiguration is a suspend function, so it runs in a new
                // coroutine in the activity's lifecycle scope.
                lifecycleScope.launch {
                    if (it.isFailure) handleUnsuccessfulConfiguration() else handleSuccessfulConfiguration()
                }
            }
        }
    }

    /**
     * Creates a [TMAuthentication.Builder].
     */
    private fun getTMAuthenticationBuilder(): TMAuthentication.Builder {
        // Takes the host key, display name and login flags from config, plus the colour, region
        // and environment that setUpYCConfig resolved, so it must not be called before that method
        // has run.
        return TMAuthentication.Builder(
            config!!.hostKeys.androidHostKey,  // Your Production HostKey
            config!!.teamDisplayName // Name of your team to appear in the UI (ex. "Cubs", "Bears", etc.)
        ).colors(
            colors = createTMAuthenticationColors(brandingColor)//optional
        ).modernAccountsQuickLogin(config!!.isQuickLogin) // Quick-login to already created accounts
            .modernAccountsAutoQuickLogin(config!!.isAutoLogin) // Quick login to the last successfully logged in account
            .region(deploymentRegion).environment(deploymentEnvironment) //default TMXDeploymentRegion.US //default TMXDeploymentEnvironment.Production
    }

    /**
     * Creates a [TMAuthentication.ColorTheme] to be used with [TMAuthentication.Builder.colors].
     */
    private fun createTMAuthenticationColors(color: Int): TMAuthentication.ColorTheme {
        // The one branding colour fills primary, primaryContainer and secondary in both the light
        // and dark schemes, and text on primary is white in both.
        return TMAuthentication.ColorTheme(
            lightColorScheme(
                primary = Color(color),
                onPrimary = Color.White,
                primaryContainer = Color(color),
                secondary = Color(color)
            ), darkColorScheme(
                primary = Color(color),
                onPrimary = Color.White,
                primaryContainer = Color(color),
                secondary = Color(color)
            )
        )
    }

    /**
     * Builds a new map and leaves the tokenMap field alone, since the local name shadows it. A
     * source is left out when its token is null or has an empty access token. For example, HOST
     * with access token "a" and ARCHTICS with no token give {HOST: "a"}. A non-empty ARCHTICS id
     * token is also handed to IgniteIntegration, and fetchMemberInfo is called once after the
     * loop, whatever tokens were found.
     */
    protected suspend fun validateAuthToken(authentication: TMAuthentication): MutableMap<AuthSource, String> {
        val tokenMap: MutableMap<AuthSource, String> = mutableMapOf()
        for (authSource in AuthSource.values()) {
            authentication.getTMAuthToken(authSource)?.let { token ->
                if(!token.accessToken.isNullOrEmpty()){
                    tokenMap[authSource] = token.accessToken!!
                }
                if(authSource == AuthSource.ARCHTICS && !token.idToken.isNullOrEmpty()){
                    IgniteIntegration.setTMArchticsToken(token.idToken!!)
                }
            }
        }
        IgniteIntegration.fetchMemberInfo()
        return tokenMap
    }

    /**
     * Open so subclasses can replace it; by default the OK button finishes the activity.
     */
    protected open fun handleUnsuccessfulConfiguration() {
        Popup.actionPopup(
            this,
            getString(R.string.tm_ignite_config_error_title),
            getString(R.string.tm_ignite_config_error_message),
            { finish() },
            getString(R.string.tm_ignite_ok)
        )
    }


    /**
     * Adds to tokenMap without clearing it, so entries from earlier calls stay unless a source
     * returns a new token for the same key.
     */
    protected open suspend fun handleSuccessfulConfiguration() {
        tokenMap.putAll(validateAuthToken(authentication!!))
    }

    /**
     * No-op hook; postLoginEvent calls it exactly once on each path.
     */
    protected open fun launchTicketsView() {}

    /**
     * Method to send Login event to BelraVel and launch the tickets view.
     */
    protected fun postLoginEvent() {

        // The ARCHTICS token comes first and is posted with isHostToken false. If it is empty, a
        // non-empty HOST token is posted with isHostToken true. If both are empty, no event is
        // posted. These tokens come from getToken on the live authentication, not from tokenMap.
        lifecycleScope.launch {
            DLog.v(TAG, "login user into SSO")
            ////////////////////////////// Send log in action event to BelraVel /////////////////////////
            if (TextUtils.isEmpty(authentication?.getToken(AuthSource.ARCHTICS))) {
                if (!TextUtils.isEmpty(authentication?.getToken(AuthSource.HOST))) {
                    RxBus.getInstance()
                        .post(TMSSOLoginEvent(authentication?.getToken(AuthSource.HOST), ycUrl, isEmbeddedMode, isHostToken = true, featureId= featureId))
                }else{
                    launchTicketsView()
                    // The early return keeps launchTicketsView from being called a second time at
                    // the end of the coroutine.
                    return@launch
                }
            } else {
                RxBus.getInstance().post(
                    TMSSOLoginEvent(
                        authentication?.getToken(AuthSource.ARCHTICS),
                        ycUrl,
                        isEmbeddedMode,
                        isHostToken = false, featureId = featureId
                    )
                )
            }

            launchTicketsView()
        }
    }

    /**
     * Prefers the ARCHTICS token over HOST, as postLoginEvent does, but reads tokenMap. The
     * activity finishes even when neither token exists and no event is posted.
     */
    protected fun endSSOGateLogin(){
        if (tokenMap.containsKey(AuthSource.ARCHTICS) && !TextUtils.isEmpty(tokenMap[AuthSource.ARCHTICS])) {
            RxBus.getInstance().post(ThirdPartyWebLoginEvent(WebSSOAuthObject(WorkflowType.TICKETMASTER_PRESENCE, tokenMap[AuthSource.ARCHTICS])))
        } else if (tokenMap.containsKey(AuthSource.HOST) && !TextUtils.isEmpty(tokenMap[AuthSource.HOST])) {
            RxBus.getInstance().post(ThirdPartyWebLoginEvent(WebSSOAuthObject(WorkflowType.TICKETMASTER_PRESENCE, tokenMap[AuthSource.HOST])))
        }
        finish()
    }

    /**
     * When urlString is empty, nothing is opened and the activity stays open.
     */
    protected fun endPresenceGate(){
        if (!TextUtils.isEmpty(urlString)) {
            BaseApplication.urlResolver.intentForUrl(urlString, this, URLResolver.LaunchType.PUSH_TOP)
            finish()
        }
    }

    /**
     * Method to send log out call to TM SDK
     */
    protected open fun logout(){
        // IgniteIntegration is cleared at once. The SDK logout runs later in a coroutine, and
        // listeners are told the user is logged out only after that logout returns.
        IgniteIntegration.clearTMInfoOnLogOut()
        lifecycleScope.launch {
            authentication?.logout()
            YinzThirdPartyIntegrationManager.notifyTicketingListeners(TicketingProviderType.TICKETMASTER,
                false, null, null, null, null, null, null)
        }
    }

    /**
     * runBlocking holds the calling thread until the suspend check finishes, which lets
     * non-suspending code use the result.
     */
    protected fun isLoggedInSync(): Boolean {
        return runBlocking {
            isLoggedIn()
        }
    }

    /**
     * True when any auth source on the SDK singleton has a non-blank token; false when the
     * singleton has no authentication.
     */
    private suspend fun isLoggedIn(): Boolean {
        return TicketsSDKSingleton.getTMAuthentication()?.let { auth ->
            AuthSource.values().any { authSource ->
                !auth.getToken(authSource).isNullOrBlank()
            }
        } ?: false
    }

    /**
     * Empty hook for subclasses.
     */
    protected open fun onLoginSuccessful() {
    }

    /**
     * The SSO logout event goes out only when config enables SSO login and tokenMap still holds a
     * non-empty ARCHTICS token, which reflects the state before the refresh below.
     */
    protected open fun onLogoutSuccessful() {
        if(config!!.isLogInToSSO &&
            tokenMap.containsKey(AuthSource.ARCHTICS) &&
            !TextUtils.isEmpty(tokenMap[AuthSource.ARCHTICS])){
            RxBus.getInstance().post(TMSSOLogoutEvent())
            Log.d(TAG, "User logged out of TM Backend: ${AuthSource.ARCHTICS}")
        }
        // The refresh runs in a coroutine, so TicketMasterLogOutEvent below is posted before
        // tokenMap is updated. The map is replaced, so sources that no longer return a token
        // are dropped.
        lifecycleScope.launch {
            val refreshed = validateAuthToken(authentication!!)
            tokenMap.clear()
            tokenMap.putAll(refreshed)
        }
        RxBus.getInstance().post(TicketMasterLogOutEvent())
    }

    /**
     * Keys for the intent extras and the SharedPreferences entries that setUpYCConfig reads and
     * writes.
     */
    companion object {
        /**
         * Default settings name to TMSSO login.
         */
        private const val TM_SSO_PREFERENCES_FILE_NAME = "TM IGNITE pref file name"

        /**
         * Preference key for the consumer key used last time.
         */
        const val PRESENCE_CONSUMER_KEY = "TM IGNITE consumer key"
        /**
         * Read into urlString; endPresenceGate opens this URL and then finishes.
         */
        const val PRESENCE_GATE_URL_STRING = "TM IGNITE url string"
        /**
         * Sets presenceGate, which turns on the stored-consumer-key comparison in setUpYCConfig.
         */
        const val GATE_FEATURE_ONLY = "TM IGNITE gate extra"

        /**
         * Extra to indicate an embedded-only mode for this workflow. Optional.
         */
        const val EXTRA_TM_SSO_EMBEDDED_MODE = "TM IGNITE feature embedded"

        /**
         * Extra to indicate an events id. Optional
         */
        const val EXTRA_EVENT_ID = "TM IGNITE event id"

        /**
         * Extra to indicate an venue id. Optional
         */
        const val EXTRA_VENUE_ID = "TM IGNITE venue id"

        /**
         * Extra to indicate an attraction id. Optional
         */
        const val EXTRA_ATTRACTION_ID = "TM IGNITE attraction id"

        /**
         * Extra to indicate the order ID.
         */
        const val EXTRA_ORDER_ID = "TM IGNITE order id"

        /**
         * Extra to indicate that we should show the tickets screen. True by default.
         */
        const val EXTRA_SHOW_TICKETS = "TM IGNITE show tickets"

        /**
         * Extra to indicate that the login was started from the SSO gate.
         */
        const val EXTRA_SSO_GATE_LOGIN = "TM IGNITE login from SSO Gate"

        /**
         * Extra to set a custom branding color. Optional.
         */
        const val EXTRA_BRANDING_COLOR = "TM IGNITE branding color"

        /**
         * Extra to provide a TM feature type. Optional
         */
        const val EXTRA_FEATURE_ID = "TM IGNITE feature id"

        /**
         * Extra to provide a BelraVel feature URL. Upon TMSSO login, YC will open this feature.
         */
        const val EXTRA_FEATURE_URL = "TM IGNITE feature url"

        /**
         * Extra to provide a BelraVel url to open upon TMSSO login. Optional.
         */
        const val EXTRA_ON_LOGIN_ACTION = "TM IGNITE login success url"

        /**
         * Extra to provide a BelraVel url to open upon TMSSO login failure. Optional.
         */
        const val EXTRA_ON_LOGIN_FAILURE_ACTION = "TM IGNITE login failure url"

        /**
         * Extra to provide a unique ID for a TMSSO configuration set up. Mandatory.
         */
        const val EXTRA_CONFIG_ID = "TM IGNITE config id"

    }

}
