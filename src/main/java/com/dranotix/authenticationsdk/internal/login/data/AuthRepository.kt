/*
 * Stores login tokens per API key and auth source in a plain SharedPreferences file, while still
 * reading from, and wiping, an encrypted preferences file and two legacy files. Each token field
 * sits under a key made of the API key, the string form of the source and a field suffix, so the
 * save, read and clear paths must all use the same suffix set. Reads try the plain file first and
 * fall back to the encrypted one key by key. Writes go only to the plain file, after the same keys
 * are removed from both files. clearAll wipes every file and the app cache directory.
 */
package com.dranotix.authenticationsdk.internal.login.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import java.io.IOException
import java.security.GeneralSecurityException
import javax.inject.Inject
import timber.log.Timber

/**
 * Login tokens are keyed by API key and AuthSource, while the MFA device token is keyed by API key
 * alone.
 */
interface AuthRepository {
    fun saveAuthTokenData(apiKey: String, authToken: AuthToken, source: AuthSource)
    fun getAuthTokenData(apiKey: String, source: AuthSource): AuthToken?

    fun getValidAuthToken(apiKey: String): Pair<AuthToken, AuthSource>?
    fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?)
    fun getDeviceVerifiedMFAToken(apiKey: String): String?

    fun clearAuthData(apiKey: String, source: AuthSource)
    fun clearAll()
    fun hasAnyData(): Boolean

    /**
     * Both file names are injected, and the plain and encrypted files are opened as soon as an
     * instance is built.
     */
    class AuthRepositoryImpl @Inject constructor(
        private val applicationContext: Context,
        @Qualifiers.EncryptedCommonSharedPreferences encryptedSharedPrefFileName: String,
        @Qualifiers.CommonSharedPreferences sharedPrefFileName: String
    ) : AuthRepository {
        // Main storage for auth data
        private val sharedPreferences =
            applicationContext.getSharedPreferences(sharedPrefFileName, Context.MODE_PRIVATE)

        // Only read as a fallback and cleaned up; new data goes to sharedPreferences
        @Deprecated(
            message = "Deprecated because EncryptedSharedPreferences is extremely buggy. Use normal SharedPreferences instead",
            replaceWith = ReplaceWith(
                expression = "sharedPreferences",
                imports = []
            )
        )
        /**
         * This is null when the keystore key or the encrypted file cannot be set up, and every use
         * below goes through a safe call, so reads then find nothing here and clears skip it.
         * AES256_SIV encrypts key names deterministically, which is what lets a lookup by name
         * find the stored entry.
         */
        private val encryptedSharedPreferences: SharedPreferences? = try {
            EncryptedSharedPreferences.create(
                encryptedSharedPrefFileName,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (generalSecurityException: GeneralSecurityException) {
            /*
             * THIS BLOCK IS NEEDED TO PREVENT CRASHES ON DEVICES AFFECTED.
             */

            null
        } catch (ioException: IOException) {
            /*
             * THIS BLOCK IS NEEDED TO PREVENT CRASHES ON DEVICES AFFECTED.
             */

            null
        }

        /*
         * Deprecated with PSDK 2.0.0
         *
         * Legacy token file, only cleared by clearAll().
         */
        @Deprecated(
            message = "Deprecated with PSDK 2.0.0. Use normal SharedPreferences instead",
            replaceWith = ReplaceWith(
                expression = "sharedPreferences",
                imports = []
            )
        )
        private val oldPSDKAuthFile = "authorization_tokens_shared_preferences_file"

        @Deprecated(
            message = "Deprecated with PSDK 2.0.0. Use normal SharedPreferences instead",
            replaceWith = ReplaceWith(
                expression = "sharedPreferences",
                imports = []
            )
        )
        /**
         * The file is lazy, so it is opened only when clearAll first touches it.
         */
        private val oldsSharedPreferences by lazy {
            applicationContext.getSharedPreferences(
                oldPSDKAuthFile,
                Context.MODE_PRIVATE
            )
        }

        /*
        * Deprecated with PSDK 2.0.0
        *
        * Only cleared by clearAll().
        * */
        @Deprecated(
            message = "Deprecated with PSDK 2.0.0. Use normal SharedPreferences instead",
            replaceWith = ReplaceWith(
                expression = "sharedPreferences",
                imports = []
            )
        )
        /**
         * The file is opened eagerly at construction, but only clearAll ever reads or changes it.
         */
        private val userDataPreferences = applicationContext.getSharedPreferences(
            "NON_SENSITIVE_USER_DETAILS",
            Context.MODE_PRIVATE
        )

        override fun saveAuthTokenData(apiKey: String, authToken: AuthToken, source: AuthSource) {
            /**
             * Remove any previously stored data for this source first,
             * so no stale values remain next to the new token
             */
            clearAuthData(apiKey, source)

            // For example, API key "k1" and a source whose string form is "S" give keys such as
            // "k1SACCESS_TOKEN". Because the clear above ran first, a field the new token lacks
            // cannot be read back from an earlier save or from the encrypted fallback. Both edits
            // use apply, which updates the in-memory map in call order, so the clear cannot undo
            // these writes.
            val keyPrefix = apiKey + source
            sharedPreferences?.edit(commit = false) {
                // putString with null removes the key, so a null refresh or id token leaves no
                // entry and reads back as null.
                putString(keyPrefix + "ACCESS_TOKEN", authToken.accessToken)
                putString(keyPrefix + "REFRESH_TOKEN", authToken.refreshToken)
                putString(keyPrefix + "ID_TOKEN", authToken.idToken)
                putString(keyPrefix + "HMAC_ID", authToken.hmacUserId)
                putBoolean(keyPrefix + "DO_NOT_SELL", authToken.doNotSell)
                // The expiry is written only when present, so a token without one reads back with
                // a null expiry.
                authToken.expiresAt?.let {
                    putLong(
                        keyPrefix + "ACCESS_TOKEN_EXPIRATION",
                        it.toLong()
                    )
                }
                putBoolean(keyPrefix + "IS_EXTERNAL_TOKEN", authToken.isExternalToken)
            }
        }

        override fun getAuthTokenData(apiKey: String, source: AuthSource): AuthToken? {
            val keyPrefix = apiKey + source

            // Each key falls back on its own, so a value missing from the plain file is looked up
            // in the encrypted file even when other fields were found in the plain one.
            val accessToken = sharedPreferences.getString(keyPrefix + "ACCESS_TOKEN", null)
                ?: encryptedSharedPreferences?.getString(keyPrefix + "ACCESS_TOKEN", null)
            val refreshToken = sharedPreferences.getString(keyPrefix + "REFRESH_TOKEN", null)
                ?: encryptedSharedPreferences?.getString(keyPrefix + "REFRESH_TOKEN", null)
            val idToken = sharedPreferences.getString(keyPrefix + "ID_TOKEN", null)
                ?: encryptedSharedPreferences?.getString(keyPrefix + "ID_TOKEN", null)
            val hmacId = sharedPreferences.getString(keyPrefix + "HMAC_ID", null)
                ?: encryptedSharedPreferences?.getString(keyPrefix + "HMAC_ID", null)
            // The OrNull helper separates an absent key from a stored false, which is what lets
            // the fallback to the encrypted file happen.
            val doNotSell = sharedPreferences.getBooleanOrNull(keyPrefix + "DO_NOT_SELL")
                ?: encryptedSharedPreferences?.getBooleanOrNull(keyPrefix + "DO_NOT_SELL")
            val accessTokenExpiryTime = sharedPreferences.getLongOrNull(keyPrefix + "ACCESS_TOKEN_EXPIRATION")
                ?: encryptedSharedPreferences?.getLongOrNull(keyPrefix + "ACCESS_TOKEN_EXPIRATION")
            val isExternalToken = sharedPreferences.getBooleanOrNull(keyPrefix + "IS_EXTERNAL_TOKEN")
                ?: encryptedSharedPreferences?.getBooleanOrNull(keyPrefix + "IS_EXTERNAL_TOKEN")
            // Only the access token decides whether a token exists. Missing flags become false and
            // a missing expiry stays null.
            return if (accessToken != null) {
                AuthToken(
                    accessToken,
                    refreshToken,
                    idToken,
                    hmacId,
                    doNotSell = doNotSell ?: false,
                    accessTokenExpiryTime,
                    isExternalToken = isExternalToken ?: false,
                )
            } else {
                null
            }
        }

        override fun getValidAuthToken(apiKey: String): Pair<AuthToken, AuthSource>? {
            // The declaration order of AuthSource.entries sets the priority, and the first source
            // with a stored access token wins. Expiry is not examined here.
            AuthSource.entries.forEach { authSource ->
                val authToken = getAuthTokenData(apiKey, authSource)
                if (authToken != null) {
                    return Pair(authToken, authSource)
                }
            }

            // The result is null when no source has an access token in either file.
            return null
        }

        /**
         * Store device verification token
         * */
        override fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?) {
            // The key has no source part, so there is one device token per API key.
            val deviceVerificationTokenKey = apiKey + "MFA_DVT"

            // Clean up encrypted data if it exists
            encryptedSharedPreferences?.edit {
                remove(deviceVerificationTokenKey)
            }

            // Store token in non-encrypted shared preference
            sharedPreferences?.edit(commit = false) {
                // A null token removes the key, and since the encrypted copy was also removed, a
                // later read returns null.
                putString(deviceVerificationTokenKey, token)
            }
        }

        /**
         * Get device verification token if stored
         * */
        override fun getDeviceVerifiedMFAToken(apiKey: String): String? {
            val deviceVerificationTokenKey = apiKey + "MFA_DVT"

            // The plain file takes priority, and the encrypted file is read only when the plain
            // one has no entry.
            val token = sharedPreferences?.getString(deviceVerificationTokenKey, null)
            if (token != null) {
                return token
            }

            return encryptedSharedPreferences?.getString(
                deviceVerificationTokenKey,
                null
            )
        }

        // Delete auth token from only a specific source
        override fun clearAuthData(apiKey: String, source: AuthSource) {
            val keyPrefix = apiKey + source

            // The same local editor extension runs on both files, so they lose an identical key
            // set. The suffixes here must match those written in saveAuthTokenData, or a field
            // would survive a clear.
            fun SharedPreferences.Editor.remover() {
                remove(keyPrefix + "ACCESS_TOKEN")
                remove(keyPrefix + "REFRESH_TOKEN")
                remove(keyPrefix + "ID_TOKEN")
                remove(keyPrefix + "HMAC_ID")
                remove(keyPrefix + "DO_NOT_SELL")
                remove(keyPrefix + "ACCESS_TOKEN_EXPIRATION")
                remove(keyPrefix + "IS_EXTERNAL_TOKEN")
            }

            sharedPreferences?.edit(commit = false) {
                remover()
            }

            // The encrypted file is also cleared so that the fallback in getAuthTokenData cannot
            // return a removed token.
            encryptedSharedPreferences?.edit(commit = false) {
                remover()
            }
        }

        override fun clearAll() {
            // Clean up the shared preferences for non-encrypted data
            sharedPreferences?.edit(commit = false) {
                clear()
            }

            // Clean up the shared preferences for any encrypted data still created from older versions
            encryptedSharedPreferences?.edit(commit = false) {
                clear()
            }

            // Deleting any older setting of tokens in the event that user just upgraded from very old SDK
            oldsSharedPreferences.edit(commit = false) {
                clear()
            }

            // In an unlikely event that somehow old data still persist
            userDataPreferences?.edit(commit = false) {
                clear()
            }

            // The cache directory is deleted only after all preference files have been cleared.
            clearCache()
        }

        // Check if any access token is saved at all
        override fun hasAnyData(): Boolean {
            // Only the plain file is inspected, so tokens held solely in the encrypted file are
            // not counted.
            var hasData = false
            val mapData = sharedPreferences.all
            if (mapData.isEmpty()) return hasData

            for ((key) in mapData) {
                // Any API key or source matches this test. For example, "k1SACCESS_TOKEN" matches,
                // while "k1SACCESS_TOKEN_EXPIRATION" and the "MFA_DVT" key do not.
                if (key.endsWith("ACCESS_TOKEN")) {
                    hasData = true
                    break
                }
            }

            return hasData
        }

        private fun clearCache() {
            deleteCacheFolder()
        }

        /**
         * deleteRecursively returns false on a partial failure, and clearCache ignores that
         * result. A SecurityException is logged instead of being thrown, so clearAll still
         * completes.
         */
        private fun deleteCacheFolder() = try {
            applicationContext.cacheDir.deleteRecursively()
        } catch (e: SecurityException) {
            Timber.e(e)
        }
    }

    /**
     * These are two pairs of file names, general and modern-accounts, each with a plain and an
     * encrypted name. Which pair an instance uses depends on the names injected into its
     * constructor.
     */
    companion object {
        const val SHARED_PREFS_FILE =
            "GeneralAuthSharedPreferencesTMAuthenticationSDK"
        const val ENCRYPTED_SHARED_PREFS_FILE =
            "GeneralAuthPreferencesTMAuthenticationSDK"

        const val MODERN_ACCOUNTS_SHARED_PREFS_FILE =
            "ModernAccountsAuthSharedPreferencesTMAuthenticationSDK"
        const val ENCRYPTED_MODERN_ACCOUNTS_SHARED_PREFS_FILE =
            "ModernAccountsAuthPreferencesTMAuthenticationSDK"
    }
}
