/*
 * Persists the SDK's per-app state in one private SharedPreferences file: install ID, notification
 * tokens, user JSON, credentials, consent flags and a backup of the account. Each stored
 * property's getter reads straight from preferences and its setter writes back, so no in-memory
 * copy is kept. appVersion, sdkParams and enforceSecureMemberToken live only in memory and reset
 * with a new instance. The companion hands out one shared instance built from a Context.
 * createBackup and restoreBackup work as a pair: the first records the current user id and token,
 * and the second re-sends that token only while the same user is still logged in.
 */
package com.melrarex.lavasdk.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.pm.PackageInfoCompat
import com.melrarex.lavasdk.Lava
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.internal.core.CLog
import java.util.UUID

internal class SPManager(
    val appContext: Context,
    private val sp: SharedPreferences,
) {
    /**
     * Built on the application context so the shared instance holds no Activity; appVersion is
     * filled only here, so an instance made with the primary constructor keeps it null.
     */
    constructor(ctx: Context) : this(
        ctx.applicationContext,
        ctx.applicationContext.getSharedPreferences("LavaSharedPrefs", Context.MODE_PRIVATE),
    ) {
        // Cache appVersion
        appVersion = runCatching {
            // If the package lookup throws, appVersion becomes Long.MIN_VALUE rather than null, so
            // null only means it was never looked up.
            PackageInfoCompat.getLongVersionCode(ctx.packageManager.getPackageInfo(ctx.packageName, 0))
        }.getOrElse { Long.MIN_VALUE }
    }

    fun createBackup() {
        // Current account backup
        backupUserId = user?.userId
        backupGcmId = DeviceManager.getNotificationToken()
    }

    fun restoreBackup() {
        // Restore old account, if it was replaced
        if ((backupUserId != null) && (backupUserId == user?.userId)) {
            CLog.i("Restoring token for user")
            Lava.instance.setNotificationToken(backupGcmId)
        }
    }

    var appVersion: Long? = null

    var sdkParams: LavaParams? = null

    /**
     * Fetch active consent flags from a user
     *
     * @return set of flags, empty if never set
     */
    var activePIConsentFlags: Set<LavaPIConsentFlag>
        get() =
            JsonUtils.fromJsonOrNull(sp.getString(Consent.CONSENT, null), ArrayList<String>().javaClass)
                ?.map { LavaPIConsentFlag.valueOf(it) }
                ?.toSet()
                ?: emptySet()
        set(flags) {
            sp.edit().putString(Consent.CONSENT, JsonUtils.toJson(flags)).apply()
        }

    /**
     * Synchronized so two threads calling first at once cannot both miss the key and store
     * different UUIDs; apply updates the in-memory preferences at once, so later calls see the
     * same ID.
     */
    @Synchronized
    fun getAppInstallID(): String {
        var installID = sp.getString(AppInstall.INSTALL_ID, null)
        if (installID == null) {
            installID = UUID.randomUUID().toString()
            sp.edit().putString(AppInstall.INSTALL_ID, installID).apply()
        }
        return installID
    }

    var backupGcmId: String?
        get() = sp.getString(Backup.GCM_ID, null)
        set(value) { sp.edit().putString(Backup.GCM_ID, value).apply() }

    var backupUserId: String?
        get() = sp.getString(Backup.USER_ID, null)
        set(value) { sp.edit().putString(Backup.USER_ID, value).apply() }

    var gcmId: String?
        get() = sp.getString(GCM.GCM_ID, null)
        set(value) { sp.edit().putString(GCM.GCM_ID, value).apply() }

    var secureMemberToken: String?
        get() = sp.getString(SecureMemberToken.SECURE_MEMBER_TOKEN, null)
        set(value) { sp.edit().putString(SecureMemberToken.SECURE_MEMBER_TOKEN, value).commit() }

    // Whether a secure member token is required
    var enforceSecureMemberToken: Boolean = false

    /**
     * User details of logged-in user, if any
     */
    var user: AuthedUser?
        get() = JsonUtils.fromJsonOrNull(sp.getString(Auth.USER_JSON, null), AuthedUser::class.java)
        set(value) { sp.edit().putString(Auth.USER_JSON, JsonUtils.toJson(value)).commit() }

    /**
     * Stored credentials of the user
     */
    var userCredentials: UserCredentials?
        get() = JsonUtils.fromJsonOrNull(sp.getString(Auth.USER_CRED, null), UserCredentials::class.java)
        set(value) { sp.edit().putString(Auth.USER_CRED, JsonUtils.toJson(value)).apply() }

    companion object : SingletonCompanion<SPManager, Context>(::SPManager) {
        object AppInstall {
            /**
             * Keys are prefixed with the holder's simple name, so GCM gives GCM_GCM_ID and Backup
             * gives Backup_GCM_ID, keeping the two GCM_ID entries apart.
             */
            private val IDENTIFIER_APP_INSTALL: String = AppInstall::class.java.simpleName + "_"
            val INSTALL_ID: String = IDENTIFIER_APP_INSTALL + "INSTALL_ID"
        }

        private object Auth {
            private val IDENTIFIER_AUTH = Auth::class.java.simpleName + "_"
            val USER_JSON: String = IDENTIFIER_AUTH + "USER_JSON"
            val USER_CRED: String = IDENTIFIER_AUTH + "USER_CRED"
        }

        private object SecureMemberToken {
            private val IDENTIFIER_SECURE_MEMBER_TOKEN = Auth::class.java.simpleName + "_"
            val SECURE_MEMBER_TOKEN: String = IDENTIFIER_SECURE_MEMBER_TOKEN + "SECURE_MEMBER_TOKEN"
        }

        object Consent {
            private val IDENTIFIER_CONSENT = Consent::class.java.simpleName + "_"
            val CONSENT: String = IDENTIFIER_CONSENT + "CONSENT"
        }

        object GCM {
            private val IDENTIFIER_GCM: String = GCM::class.java.simpleName + "_"
            val GCM_ID: String = IDENTIFIER_GCM + "GCM_ID"
        }

        object Backup {
            private val IDENTIFIER_BACKUP: String = Backup::class.java.simpleName + "_"
            val USER_ID: String = IDENTIFIER_BACKUP + "USER_ID"
            val GCM_ID: String = IDENTIFIER_BACKUP + "GCM_ID"
        }
    }
}
