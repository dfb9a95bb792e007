/*
 * Tracks per-backend login state for the SDK as a Koin singleton. Login status comes from
 * TokenManager's access token, and login is started by launching the SDK's login intent. Logout
 * reports an analytics event, then clears backend-specific token data, cached events and saved web
 * state. The fromAccountSwitch flag is written when a login is launched and persists until it is
 * cleared explicitly. BackendName maps between the SDK's backends and the authentication library's
 * login types and auth sources.
 */
package com.dranotix.tickets.login

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.customui.TmxWebURLHelper
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils

import org.koin.core.annotation.Single

/**
 * For keeping login state in SDK
 */
@Single
class TMLoginApi(
    private val tokenManager: TokenManager,
    private val dataStorage: TmxObjectDataStorage<Any>
) {

    /**
     * This flag is written only when a login intent exists. isFromAccountSwitch reads it and
     * clearFromAccountSwitchFlag resets it.
     */
    private var fromAccountSwitch: Boolean = false

    fun isLoggedIn(backendName: BackendName): Boolean {
        // A backend counts as logged in whenever its stored access token is non-empty.
        return tokenManager.getAccessToken(backendName).isNotEmpty()
    }
    fun logIn(
        activity: FragmentActivity,
        loginType: TMAuthentication.LoginType? = null,
        fromAccountSwitch: Boolean = false
    ) {
        val loginIntent = TicketsSDKSingleton.getLoginIntent(activity, loginType)
        // When no login intent is returned, nothing is launched and the account-switch flag keeps
        // its previous value.
        loginIntent?.let {
            // Assigning flags replaces any flags the intent already carried, leaving only
            // SINGLE_TOP.
            it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            this.fromAccountSwitch = fromAccountSwitch
            activity.startActivity(it)
        }
    }

    /**
     * The logout is reported before state is cleared, and the report reads the stored member email
     * for this backend.
     */
    private fun logOutOperations(backend: BackendName) {
        reportLogoutAnalyticsEvent(backend)
        clearLoginState(backend)
    }

    private fun clearLoginState(backend: BackendName) {
        // Only HOST and MICROFLEX have an HMAC id and a do-not-sell value to reset. ARCHTICS and
        // SPORTXR go straight to the shared cache and web-state clearing.
        when (backend) {
            BackendName.HOST -> {
                tokenManager.setHostHmacId("")
                tokenManager.setHostDoNotSell(false)
            }
            BackendName.MICROFLEX -> {
                tokenManager.setMfxHmacId("")
                tokenManager.setMfxDoNotSell(false)
            }
            BackendName.ARCHTICS -> {
            }
            BackendName.SPORTXR -> {
            }
        }
        CommonUtils.removeCacheEvents(backend)
        TmxWebURLHelper.clearSavedState()
    }

    fun isFromAccountSwitch(): Boolean {
        return fromAccountSwitch
    }

    fun clearFromAccountSwitchFlag() {
        fromAccountSwitch = false
    }

    /**
     * Runs the per-backend logout for all four backends in turn, then deletes every file in the
     * data storage.
     */
    fun logOutAll() {
        logOutOperations(BackendName.HOST)
        logOutOperations(BackendName.ARCHTICS)
        logOutOperations(BackendName.MICROFLEX)
        logOutOperations(BackendName.SPORTXR)
        clearCache()
    }

    private fun clearCache() {
        dataStorage.deleteAllFiles()
    }

    private fun reportLogoutAnalyticsEvent(backend: BackendName) {
        // A missing member record or email is reported as an empty string.
        val email =  UserInfoManager.getInstance().getMemberInfoFromStorage(backend)?.email ?: ""
        TmxProxyAnalyticsApi.getInstance().trackLogout(email, backend)
    }

    enum class BackendName {
        HOST,
        MICROFLEX,
        SPORTXR,
        ARCHTICS;
        /**
         * SPORTXR maps to null because no login type is assigned to it.
         */
        fun toLoginType(): TMAuthentication.LoginType? {
            return when (this) {
                HOST -> TMAuthentication.LoginType.HOST
                ARCHTICS -> TMAuthentication.LoginType.ARCHTICS
                MICROFLEX -> TMAuthentication.LoginType.MICROFLEX
                SPORTXR -> null
            }
        }
        companion object {
            /**
             * Maps in the reverse direction, from an auth source to a backend. MFX becomes
             * MICROFLEX, and every other source keeps its name.
             */
            fun fromAuthSource(authSource: AuthSource): BackendName {
                return when (authSource) {
                    AuthSource.HOST -> BackendName.HOST
                    AuthSource.ARCHTICS -> BackendName.ARCHTICS
                    AuthSource.MFX -> BackendName.MICROFLEX
                    AuthSource.SPORTXR -> BackendName.SPORTXR
                }
            }
        }
    }

    companion object {
        @Deprecated("Hook up host class with Koin and inject in constructor instead. If not possible, use `by inject()`")
        @Synchronized
        fun getInstance(): TMLoginApi {
            // Resolves the instance from the SDK's Koin container, where @Single declares it as a
            // single shared definition.
            return TicketsSdkKoinContext.koin.get<TMLoginApi>()
        }

        /**
         * Gives Java callers a property form named instance() through JvmName. It calls
         * getInstance on every access.
         */
        val instance: TMLoginApi @JvmName("instance") get() = getInstance()
    }
}
