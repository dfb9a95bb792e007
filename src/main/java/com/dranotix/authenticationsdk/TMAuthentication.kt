/*
 * Exposes the SDK's account operations through one object built from a Builder: starting the login
 * activity flow, reading and refreshing access tokens, logout, user details, device verification,
 * device-key binding and login with an external token. The Builder carries the settings and
 * injected collaborators. TMAuthentication copies the settings at construction and reads the
 * collaborators lazily, while the device-key use cases are resolved from the Koin container. Login
 * and logout report progress through a shared LoginStateManager whose LiveData callers can
 * observe. Every token read goes through getAuthToken, which returns the stored token while it is
 * unexpired and otherwise asks the current refresh wrapper, which external login replaces.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.ColorScheme
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope

import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.configuration.domain.BuilderDelegate
import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.di.ExternalConfiguration
import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.ActivityLoginFlowProvider
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.authenticationsdk.internal.ui.theme.darkColorScheme
import com.dranotix.authenticationsdk.internal.ui.theme.lightColorScheme
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

import java.time.LocalDateTime
import java.time.ZoneOffset

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

/**
 * This class provides a way to interact with the base functionality of Account Management including Login, Logout, getting user details, getting and clearing the access and refresh token.
 */
class TMAuthentication(
    private val builder: Builder,
    val configuration: TMApigeeConfig
) : AuthSdkKoinComponent() {

    //region member variables
    val environment: TMXDeploymentEnvironment = builder.environment
    /**
     * The settings from here down are copied from the Builder once, so changing the Builder after
     * build does not affect this instance.
     */
    val apiKey: String = builder.apiKey
    val clientName: String = builder.clientName
    val region: TMXDeploymentRegion = builder.region
    val modernAccountsQuickLogin: Boolean = builder.modernAccountsQuickLogin
    val modernAccountsAutoQuickLogin: Boolean = builder.modernAccountsAutoQuickLogin
    val hostMALoginParameters: Map<String, String> = builder.hostMALoginParameters
    val archticsMALoginParameters: Map<String, String> = builder.archticsMALoginParameters
    val mfxMALoginParameters: Map<String, String> = builder.mfxMALoginParameters
    /** Session and browser ids of the identity service, sent by the tickets SDK when known. */
    var sid: String? = null
    var bid: String? = null
    val forceNewSession: Boolean = builder.forceNewSession
    /**
     * Set to true only when external login meets a new user and falls back to the regular login
     * flow with the external token stored as the open id.
     */
    var openIdLogin: Boolean = false

    /**
     * Resolved from the global Koin context when the object is constructed. getLoginIntent and
     * logout write to it, and getLoginStateLiveData exposes the same manager's LiveData.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()
    //endregion

    //region constructor
    init {
        // Validation runs during construction, so a blank key or client name fails here rather
        // than on the first network call.
        verifyClientState()
    }
    //endregion

    //region privateMethods
    private fun verifyClientState() {
        setTimber()
        // isBlank rejects both an empty string and whitespace-only input such as "  ".
        if (clientName.isBlank()) {
            throw IllegalStateException("clientName cannot be empty")
        }
        if (apiKey.isBlank()) {
            throw IllegalStateException("apiKey cannot be empty")
        }
    }

    //endregion

    //region public
    // start the login flow
    fun getLoginIntent(fromActivity: Activity, type: LoginType? = null): Intent {
        // The state is set to LOGIN_STARTED before the intent is built, so observers see the
        // change even if the caller never launches the returned intent.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_STARTED)
        return ActivityLoginFlowProvider().getLoginFlow(
            configuration,
            this,
            fromActivity,
            type
        )
    }
    // fetch the token string
    suspend fun getToken(source: AuthSource): String? {
        // Returns only the access token string. It is null when there is no stored token, no
        // expiry, or a refresh that yields nothing for this source.
        return withContext(Dispatchers.IO) {
            getAuthToken(source)?.accessToken
        }
    }

    // fetch the token object
    suspend fun getTMAuthToken(source: AuthSource): TMAuthToken? {
        return withContext(Dispatchers.IO) { getAuthToken(source) }
    }

    // fetch the token string using CoroutineScope
    fun getToken(
        source: AuthSource,
        coroutineScope: CoroutineScope,
        tokenCallback: (String?) -> Unit
    ): Job {
        // The callback runs inside the launched coroutine, so it is skipped if the scope is
        // cancelled before the token arrives.
        return coroutineScope.launch { tokenCallback(getToken(source)) }
    }

    // fetch the token string using FragmentActivity scope
    fun getToken(
        source: AuthSource,
        fragmentActivity: FragmentActivity,
        tokenCallback: (String?) -> Unit
    ): Job {
        // Uses the activity lifecycle's scope, which is cancelled when that lifecycle is
        // destroyed, so a pending callback is dropped along with it.
        return getToken(source, fragmentActivity.lifecycle.coroutineScope, tokenCallback)
    }

    // method for Logout
    suspend fun logout(): Boolean {
        loginStateManager.setCurrentState(ServiceLoginState.LOGOUT_STARTED)
        // The device unique id is cleared before the remote logout, whatever that logout returns.
        AuthSdkKoinContext.koin.get<UniqueIdGenerator>().clearUniqueId()
        val logout = logoutWrapper.logout(
            configuration
        )
        // LOGOUT_COMPLETED is published only on success. If the logout returns false, the state
        // stays at LOGOUT_STARTED.
        if (logout) {
            loginStateManager.setCurrentState(ServiceLoginState.LOGOUT_COMPLETED)
        }
        return logout
    }

    // calling logout from CoroutineScope
    @Deprecated(
        message = "Will be removed in a future release, use suspend function instead and add your callback after logout call",
        replaceWith = ReplaceWith("logout()")
    )
    fun logout(
        coroutineScope: CoroutineScope,
        logoutCallback: () -> Unit
    ): Job {
        return coroutineScope.launch {
            logout()
            logoutCallback()
        }
    }

    // calling logout from FragmentActivity
    @Deprecated(
        message = "Will be removed in a future release, use suspend function instead and add your callback after logout call",
        replaceWith = ReplaceWith("logout()")
    )
    fun logout(fragmentActivity: FragmentActivity, logoutCallback: () -> Unit): Job {
        return logout(fragmentActivity.lifecycle.coroutineScope, logoutCallback)
    }

    /**
     * Fetches User Details from Host
     *
     * @param: Member Id to fetch details
     * @return: Either<Error, TMMemberInfo> (user-details or error)
     */
    suspend fun fetchUserDetails(memberId: String = ""): Either<Error, TMMemberInfo> {
        // An empty memberId is the default, and the wrapper receives it unchanged.
        return userDetailsWrapper.fetchDetails(configuration, memberId)
    }

    /**
     * calling fetchUserDetails from FragmentActivity
     *@param fragmentActivity: FragmentActivity instance
     *@param userDetailsCallback
     *  Results Either :
     *  Left contains - Error
     *  Right contains - user details as TMMemberInfo class
     */
    @Deprecated(
        message = "Will be removed in a future release, use suspend function instead",
        replaceWith = ReplaceWith("fetchUserDetails(memberId)")
    )
    fun fetchUserDetails(
        fragmentActivity: FragmentActivity,
        userDetailsCallback: (Either<Error, TMMemberInfo>) -> Unit
    ): Job {
        return fetchUserDetails(fragmentActivity.lifecycle.coroutineScope, userDetailsCallback)
    }

    /**
     * calling fetchUserDetails from CoroutineScope
     *@param coroutineScope: CoroutineScope instance
     *@param userDetailsCallback
     *  Results Either :
     *  Left contains - Error
     *  Right contains - user details as TMMemberInfo class
     */
    @Deprecated(
        message = "Will be removed in a future release, use suspend function instead",
        replaceWith = ReplaceWith("fetchUserDetails(memberId)")
    )
    fun fetchUserDetails(
        coroutineScope: CoroutineScope,
        userDetailsCallback: (Either<Error, TMMemberInfo>) -> Unit
    ): Job {
        // This overload always calls the suspend variant with the default empty memberId.
        return coroutineScope.launch { userDetailsCallback(fetchUserDetails()) }
    }

    /**
     * Launch MFA in device verification flow
     *
     * @param activity Activity instance to help launch subsequent activities
     * @param memberId Member Id passed to the device verification flow
     * @param fromSmartQueue Indicates if device verification is launched from smart queue.
     * @param additionalProperties This is an additional data payload that can help power analytics for the device verification flow.
     * @return launching intent with device verification flow, or null when no MFA configuration is available
     */
     fun getMFAIntent(
        activity: Activity,
        memberId: String,
        fromSmartQueue: Boolean = false,
        additionalProperties: Map<String, *> = emptyMap<String, Any>()
    ): Intent? {

        // Returns null when the built configuration has no MFA section, and otherwise builds the
        // MFA activity intent with this instance's apiKey and environment.
        return configuration.mfaConfiguration?.let { mfaConfiguration ->
            MFAActivity.getIntent(
                activity,
                apiKey,
                additionalProperties,
                memberId,
                fromSmartQueue,
                mfaConfiguration,
                environment
            )
        }
    }

    /**
     * Returns the stored device token only if the verifier accepts it for this member. A missing
     * token or a failed check both produce null.
     */
    suspend fun getDeviceVerificationToken(memberId: String): String? {
        val deviceToken = authRepository.getDeviceVerifiedMFAToken(apiKey)
            ?: return null

        val isVerified = mfaTokenVerifierWrapper.getVerifiedMFAToken(apiKey, deviceToken, memberId)

        return if (isVerified) deviceToken else null
    }

    suspend fun findDeviceKey(
        context: Context,
        authSource: AuthSource,
        appId: String
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        val authToken =  getAuthToken(authSource)
        // When no token can be obtained, an empty access token is passed instead of failing early,
        // so the use case decides how to treat it.
        return findDeviceKeyUseCase(
            authToken?.accessToken ?: "",
            appId,
            context.appName(),
            apiKey,
            authSource
        )
    }

    suspend fun signAndAttestDeviceKey(deviceKey: DeviceKey, eventId: String, authSource: AuthSource): BaseResult<SignedDeviceKey, DeviceBindingError> {
        val authToken = getAuthToken(authSource)

        // The three error results are returned unchanged. Only a successful attestation goes on to
        // signing, and signing's result becomes the final result.
        return when (val attestedDeviceResult = attestDeviceKeyUseCase(deviceKey, eventId, authToken?.accessToken ?: "")) {
            is BaseResult.GenericError -> attestedDeviceResult
            is BaseResult.NetworkError -> attestedDeviceResult
            is BaseResult.SpecificError -> attestedDeviceResult
            is BaseResult.Success -> {
                val attestedKey = attestedDeviceResult.value

                signDeviceUseCase(attestedKey)
            }
        }
    }

    suspend fun bindDeviceToEvent(
        context: Context,
        authSource: AuthSource,
        eventId: String,
        appId: String
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        val authToken =  getAuthToken(authSource)
        // Follows the same token rule as findDeviceKey: an absent token becomes an empty string
        // for the bind use case.
        return bindDeviceUseCase(
            authToken?.accessToken ?: "",
            appId,
            eventId,
            context.appName(),
            apiKey,
            authSource
        )
    }

    /**
     * Retrieves the device verification token from the host
     *
     * @param memberId This is the memberId to add to the token request, this parameter is mandatory.
     * @param coroutineScope [CoroutineScope] used to launch the network request
     * @param deviceVerificationTokenCallback this attribute is a callback to trigger on response.
     */
    @Deprecated(
        message = "Will be removed in a future release, use suspend function instead",
        replaceWith = ReplaceWith("getDeviceVerificationToken(memberId)")
    )
    fun getDeviceVerificationToken(
        memberId: String,
        coroutineScope: CoroutineScope,
        deviceVerificationTokenCallback: (String?) -> Unit
    ): Job {
        return coroutineScope.launch {
            deviceVerificationTokenCallback(getDeviceVerificationToken(memberId))
        }
    }

    @Deprecated(
        message = "Will be removed in a future release, use suspend function instead",
        replaceWith = ReplaceWith("getDeviceVerificationToken(memberId)")
    )
    fun getDeviceVerificationToken(
        memberId: String,
        fragmentActivity: FragmentActivity,
        deviceVerificationTokenCallback: (String?) -> Unit
    ): Job {
        return getDeviceVerificationToken(
            memberId,
            fragmentActivity.lifecycle.coroutineScope,
            deviceVerificationTokenCallback
        )
    }

    fun getBID(): String {
        // The BID and SID come from locally stored user details, not from the sid and bid fields
        // above.
        return localUserDetailsWrapper.getBID()
    }

    fun getSID(): String {
        return localUserDetailsWrapper.getSID()
    }

    fun getDeviceID(context: Context): String {
        // Always uses the application context, so passing an Activity does not tie the generator
        // to that activity.
        return UniqueIdGenerator(context.applicationContext).getUniqueId()
    }

    @Deprecated("Will be removed in future version")
    fun newBuilder() = Builder(this)

    /**
     * Stays null until external login installs an ExternalTokenRefreshWrapper. After that, every
     * refresh in getAuthToken goes through the external provider.
     */
    private var _refreshTokenWrapper: RefreshTokenWrapper? = null
    /**
     * Read on every access rather than cached, so an external login that happens later takes
     * effect for the next refresh.
     */
    private val refreshTokenWrapper: RefreshTokenWrapper
        get() = _refreshTokenWrapper ?: builder.refreshTokenWrapper

    /**
     * Method for logging in with an external provider
     *
     * @param context: Application context
     * @param backendServices: List of backends to authorize
     * @param externalToken: Authorization key from the provider
     * @param provider: Provider that handles token refresh
     */
    suspend fun login(
        context: Context,
        backendServices: List<BackendService>,
        externalToken: String,
        success: (String) -> Unit,
        failure: (Int?, String?) -> Unit,
        provider: ExternalTokenProvider,
        activity: Activity? = null,
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        // Configuration must come first, because both the refresh wrapper below and the login call
        // obtain the external repository from it.
        externalConfiguration.configure(
            context,
            environment,
            region,
            getDeviceID(context),
            apiKey,
            authRepository
        )

        // The refresh wrapper is replaced before the login attempt, so it remains replaced even
        // when the login then fails.
        _refreshTokenWrapper = ExternalTokenRefreshWrapper(
            provider,
            authRepository,
            apiKey,
            externalConfiguration.getExternalRepository()
        )

        try {
            val result = externalConfiguration.getExternalRepository().loginWithExternalToken(
                backendServices,
                externalToken,
                configuration
            )
            // A null result from the repository is passed to success as an empty string.
            success(result.orEmpty())
        } catch (ex: NewUserException) {
            // The safe calls mean that if the configuration has no modernAccounts or archtics
            // section, the external token is not stored. The login intent is still launched in
            // that case.
            configuration.modernAccounts?.archtics?.openId = externalToken

            openIdLogin = true
            // Falling back to the UI needs both an activity and a launcher. If either is missing,
            // the new-user case is reported through failure with no HTTP code.
            if (activity != null && launcher != null) {
                val intent = getLoginIntent(activity)
                launcher.launch(intent)
            } else {
                failure(null, ex.message)
            }

        } catch (ex: ServerException) {
            failure(ex.getHttpCode(), ex.message)
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine cancels normally. Without this,
            // the generic Exception branch would turn it into a failure callback.
            throw ex
        } catch (ex: Exception) {
            failure(null, ex.message)
        }
    }
    //endregion

    /* Service Login State Observers */
    fun getLoginStateLiveData() = loginStateManager.loginStateLiveData

    //region internal
    private val userDetailsWrapper: UserDetailsWrapper by lazy { builder.userDetailsWrapper }
    /**
     * These lazy delegates read the Builder's lateinit fields on first use, so each of those
     * fields must be assigned by then or the access throws.
     */
    private val authRepository: AuthRepository by lazy { builder.authRepository }
    private val logoutWrapper: LogoutWrapper by lazy { builder.logoutWrapper }
    private val mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper by lazy { builder.mfaTokenVerifierWrapper }
    private val localUserDetailsWrapper: LocalUserDetailsWrapper by lazy { builder.localUserDetailsWrapper }
    /**
     * The use cases are resolved from Koin on first access through the SDK's own Koin component.
     */
    private val findDeviceKeyUseCase: FindDeviceKeyUseCase by inject()
    private val bindDeviceUseCase: BindDeviceUseCase by inject()
    private val attestDeviceKeyUseCase: AttestDeviceKeyUseCase by inject()
    private val signDeviceUseCase: SignDeviceUseCase by inject()

    /**
     * Each TMAuthentication owns a separate external configuration, which is only configured
     * inside login.
     */
    private val externalConfiguration: ExternalConfiguration = ExternalConfiguration()

    private suspend fun getAuthToken(source: AuthSource): TMAuthToken? =
        withContext(Dispatchers.IO) {
            // A missing token record or a missing expiry both end with null, and no refresh is
            // attempted.
            val authTokenData = authRepository.getAuthTokenData(apiKey, source)
                ?: return@withContext null
            val expirationTime = authTokenData.expiresAt
                ?: return@withContext null
            // expiresAt is read as epoch seconds in UTC. For example, if it is 60 seconds past the
            // current UTC second, the stored token is returned. If it equals the current second,
            // isAfter is false and a refresh is attempted.
            val expirationDateTime = LocalDateTime.ofEpochSecond(expirationTime, 0, ZoneOffset.UTC)

            if (expirationDateTime.isAfter(LocalDateTime.now(ZoneOffset.UTC))) {
                return@withContext authTokenData.toTMAuthToken()
            } else {
                if (configuration == null) {
                    return@withContext null
                }

                // The refresh returns tokens keyed by source. Only this source's entry is used,
                // and a missing entry falls through to null.
                val authToken = refreshTokenWrapper.refreshToken(configuration)[source]
                if (authToken != null) {
                    return@withContext authToken.toTMAuthToken()
                }
            }
            return@withContext null
        }

    private fun setTimber() {}

    /**
     * Delegates to the repository to report whether any authentication data is stored.
     */
    fun hasAnyData() = authRepository.hasAnyData()


    //endregion

    //region nested types
    /**
     * Class to create an instance of [TMAuthentication]
     *
     * @constructor Main constructor for Builder
     */
    class Builder(apiKey: String, clientName: String) {

        // Copies the scalar settings of an existing instance. The login parameter maps and colors
        // keep their Builder defaults.
        constructor(tmAuthentication: TMAuthentication) : this(
            tmAuthentication.apiKey,
            tmAuthentication.clientName
        ) {
            environment = tmAuthentication.environment
            region = tmAuthentication.region
            modernAccountsQuickLogin = tmAuthentication.modernAccountsQuickLogin
            modernAccountsAutoQuickLogin = tmAuthentication.modernAccountsAutoQuickLogin
            forceNewSession = tmAuthentication.forceNewSession
        }

        // Defaults are Production, US and quick login enabled. They can be changed only through
        // the fluent setters below.
        internal var environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production
            private set
        internal var region: TMXDeploymentRegion = TMXDeploymentRegion.US
            private set
        internal var modernAccountsQuickLogin: Boolean = true
            private set
        internal var modernAccountsAutoQuickLogin: Boolean = true
            private set
        internal var forceNewSession: Boolean = false
        internal var apiKey: String = apiKey
        internal var clientName: String = clientName
        internal var colors:  ColorTheme  =  ColorTheme()
            private set

        // The three parameter maps default to empty and are copied as they are into the built
        // TMAuthentication.
        internal var hostMALoginParameters :  Map<String, String> = emptyMap()
            private set
        internal var archticsMALoginParameters :  Map<String, String> = emptyMap()
            private set
        internal var mfxMALoginParameters :  Map<String, String> = emptyMap()
            private set

        // Each fluent setter returns the same Builder through apply, so calls can be chained
        // before build.
        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun clientName(clientName: String) = apply { this.clientName = clientName }

        fun environment(environment: TMXDeploymentEnvironment) =
            apply { this.environment = environment }

        fun region(region: TMXDeploymentRegion) =
            apply { this.region = region }

        fun modernAccountsQuickLogin(modernAccountsQuickLogin: Boolean) =
            apply { this.modernAccountsQuickLogin = modernAccountsQuickLogin }

        fun modernAccountsAutoQuickLogin(modernAccountsAutoQuickLogin: Boolean) =
            apply { this.modernAccountsAutoQuickLogin = modernAccountsAutoQuickLogin }

        fun colors(colors: ColorTheme) =
            apply { this.colors = colors }

        fun forceNewSession(forceNewSession: Boolean) =
            apply { this.forceNewSession = forceNewSession }

        fun hostModernAccountsLoginParameters(parameters: Map<String, String>) = apply { this.hostMALoginParameters = parameters }

        fun archticsModernAccountsLoginParameters(parameters: Map<String, String>) = apply { this.archticsMALoginParameters = parameters }

        fun mfxModernAccountsLoginParameters(parameters: Map<String, String>) = apply { this.mfxMALoginParameters = parameters }


        // These collaborators must be injected into this Builder before the built instance uses
        // them. TMAuthentication reads them lazily and never assigns them.
        @Inject
        internal lateinit var userDetailsWrapper: UserDetailsWrapper

        @Inject
        internal lateinit var authRepository: AuthRepository

        @Inject
        internal lateinit var logoutWrapper: LogoutWrapper

        @Inject
        internal lateinit var mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper

        @Inject
        internal lateinit var localUserDetailsWrapper: LocalUserDetailsWrapper

        @Inject
        internal lateinit var refreshTokenWrapper: RefreshTokenWrapper

        /**
         * Builds Authentication Object
         *
         * @param fragmentActivity: FragmentActivity instance
         */
        suspend fun build(fragmentActivity: FragmentActivity): Result<TMAuthentication> {
            // BuilderDelegate produces the configuration Result, and map wraps a success in a new
            // TMAuthentication. Because map does not catch, a blank apiKey or clientName makes
            // build throw instead of returning a failure.
            return BuilderDelegate().build(
                fragmentActivity.applicationContext,
                this.environment,
                this.region,
                this
            )
                .map { TMAuthentication(this, it) }
        }

        /**
         * Builds Authentication Object
         *
         * @param context: Context instance
         */
        suspend fun build(context: Context): Result<TMAuthentication> {
            // Same as the activity overload, and it likewise always uses the application context.
            return BuilderDelegate().build(
                context.applicationContext,
                this.environment,
                this.region,
                this
            )
                .map { TMAuthentication(this, it) }
        }

        /**
         * Builds Authentication Object with a callback result
         *
         * @param fragmentActivity: FragmentActivity instance
         */
        fun build(
            fragmentActivity: FragmentActivity,
            callback: (result: Result<TMAuthentication>) -> Unit
        ): Job {
            // Launched in the activity's lifecycleScope, so the callback is not invoked if the
            // activity is destroyed before the build finishes.
            return fragmentActivity.lifecycleScope.launch {
                callback(build(fragmentActivity))
            }
        }
    }

    /**
     * Both schemes default to the SDK's own light and dark color schemes.
     */
    data class ColorTheme(val lightColors: ColorScheme = lightColorScheme, val darkColors: ColorScheme = darkColorScheme)

    // Enums region
    enum class LoginType {
        /**
         * Passed through getLoginIntent to the login flow provider. Callers may omit it, in which
         * case null is sent.
         */
        HOST,
        ARCHTICS,
        MICROFLEX
    }
    //endregion
}
