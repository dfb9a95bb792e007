/*
 * Reads the verifiedDeviceToken field from a JSON string on the IO dispatcher. Unless the call is
 * for smart queue, it stores that value through MFATokenSaverRepository. The extracted token is
 * returned, or null when there is nothing usable.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class DeviceVerificationInteractor @Inject constructor(
    private val mfaTokenSaverRepository: MFATokenSaverRepository,
) {
    suspend fun tryToSaveDeviceVerifiedToken(
        token: String?,
        isSmartQueue: Boolean
    ): String? = withContext(Dispatchers.IO) {
        if (token == null) return@withContext null
        // Malformed JSON or a missing key throws inside runCatching and produces null instead of
        // an exception.
        val deviceVerifiedToken = runCatching {
            val json = JSONObject(token)
            json.getString("verifiedDeviceToken")
        }.getOrElse {
            return@withContext null
        }
        if (deviceVerifiedToken.isNullOrBlank()) return@withContext null
        // Smart-queue callers get the token back without it being saved.
        if (isSmartQueue) return@withContext deviceVerifiedToken
        mfaTokenSaverRepository.saveToken(deviceVerifiedToken)
        return@withContext deviceVerifiedToken
    }

}
