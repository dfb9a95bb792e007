/*
 * Keeps per-backend identifier strings and do-not-sell flags, reading them once from two private
 * SharedPreferences files when constructed and writing each change back through the setters. The
 * identifiers are loaded, and the host one returned, only when CommonUtils reports the TM or LN
 * app; otherwise they read as empty. Access tokens are never stored here: each lookup maps the
 * backend name to a client type, using configManager.isSportXR(), and asks a
 * TokenGetterWithSingleton. Koin provides one instance, which getInstance returns.
 */
package com.dranotix.tickets.login

import android.content.Context
import android.content.SharedPreferences

import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.toClientType
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetterWithSingleton
import com.dranotix.tickets.util.CommonUtils

import org.koin.core.annotation.Single

/**
 * Koin creates one shared instance in its context, so the fields below are shared by every caller.
 */
@Single
class TokenManager(private val context: Context, private val configManager: ConfigManager) {

    /**
     * Nullable because SharedPreferences.getString returns String? and setHostHmacId accepts null.
     */
    private var hostHmacId: String? = ""
    private var archticsHmacId: String? = ""
    private var mfxHmacId: String? = ""
    /**
     * Built here rather than injected; every token lookup in this class goes through it.
     */
    private val tokenGetter: TokenGetter = TokenGetterWithSingleton()
    private var hostDoNotSell = false
    private var archticsDoNotSell = false
    private var mfxDoNotSell = false

    /**
     * Runs disk reads on whichever thread first resolves this singleton.
     */
    init {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
        // The stored value is ignored outside the two app checks, so those apps always start with
        // an empty identifier.
        hostHmacId =
            if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
                sharedPreferences.getString(HMAC_ID_PREF, "")
            } else {
                ""
            }
        archticsHmacId =
            if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
                sharedPreferences.getString(ARCHTICS_HMAC_ID_PREF, "")
            } else {
                ""
            }
        mfxHmacId =
            if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
                sharedPreferences.getString(MFX_HMAC_ID_PREF, "")
            } else {
                ""
            }
        // The flags are read whatever the app type and default to false when the key is absent.
        val preferences =
            context.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE)
        hostDoNotSell = preferences.getBoolean(HOST_DO_NOT_SELL_PREF, false)
        archticsDoNotSell = preferences.getBoolean(ARCHTICS_DO_NOT_SELL_PREF, false)
        mfxDoNotSell = preferences.getBoolean(MFX_DO_NOT_SELL_PREF, false)
    }

    /**
     * The same backend can map to a different client type depending on isSportXR, so the token
     * returned can change with that setting.
     */
    fun getAccessToken(backendName: TMLoginApi.BackendName): String {
        val source = backendName.toClientType(configManager.isSportXR())
        return tokenGetter.getToken(source)
    }

    fun getTMAuthToken(backendName: TMLoginApi.BackendName): TMAuthToken? {
        val source = backendName.toClientType(configManager.isSportXR())
        return tokenGetter.getTMAuthToken(source)
    }

    /**
     * JvmOverloads gives Java callers a second overload without the listener.
     */
    @JvmOverloads
    fun refreshAccessToken(backendName: TMLoginApi.BackendName, listener: PresenceLoginListener? = null) {
        // Nothing is refreshed from the network; the current token is read, and an empty string
        // counts as failure.
        val accessToken = getAccessToken(backendName)
        if (accessToken.isEmpty()) {
            // With a null listener the outcome is silently dropped.
            listener?.onRefreshTokenFailed(backendName)
            return
        }
        listener?.onTokenRefreshed(backendName, accessToken)
    }

    /**
     * The app type is rechecked on every call, so outside the two apps this returns "" even after
     * setHostHmacId stored a value.
     */
    fun getHmacId(): String? {
        if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
            return hostHmacId
        }
        return ""
    }

    /**
     * The field changes immediately while apply() writes asynchronously; putting null removes the
     * key, so the next load reads "".
     */
    fun setHostHmacId(macId: String?) {
        hostHmacId = macId
        context.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
            .edit()
            .putString(HMAC_ID_PREF, hostHmacId)
            .apply()
    }

    fun setHostDoNotSell(doNotSell: Boolean) {
        hostDoNotSell = doNotSell
        context.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(HOST_DO_NOT_SELL_PREF, hostDoNotSell)
            .apply()
    }

    fun setMfxHmacId(macId: String) {
        mfxHmacId = macId
        context.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
            .edit()
            .putString(MFX_HMAC_ID_PREF, mfxHmacId)
            .apply()
    }

    fun setMfxDoNotSell(doNotSell: Boolean) {
        mfxDoNotSell = doNotSell
        context.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(MFX_DO_NOT_SELL_PREF, mfxDoNotSell)
            .apply()
    }

    /**
     * Changing any of these file or key strings makes values saved under the old names
     * unreachable.
     */
    companion object {
        // HMAC constants
        private const val HMAC_ID_FILE = "host_hmac_id_file.dat"
        private const val HMAC_ID_PREF = "host_hmac_id_pref"
        private const val ARCHTICS_HMAC_ID_PREF = "archtics_hmac_id_pref"
        private const val MFX_HMAC_ID_PREF = "mfx_hmac_id_pref"

        // CCPA Constants
        private const val CCPA_CONFIG_FILE = "psdk_ccpa_config_file.dat"
        private const val HOST_DO_NOT_SELL_PREF = "host_do_not_sell_pref"
        private const val ARCHTICS_DO_NOT_SELL_PREF = "archtics_do_not_sell_pref"
        private const val MFX_DO_NOT_SELL_PREF = "mfx_do_not_sell_pref"

        /**
         * Locks the companion object; Koin returns its single instance.
         */
        @Synchronized
        fun getInstance(): TokenManager {
            return TicketsSdkKoinContext.koin.get<TokenManager>()
        }
    }

}
