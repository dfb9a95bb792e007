/*
 * Builds a snapshot of authentication, notification-token and server details and passes it to a
 * DebugDataListener. It needs both StrictlyNecessary and Functional consent. For a regular user it
 * first fetches the profile and attaches it before calling back. Anyone else gets the snapshot
 * without profile data.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.DebugDataListener
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.DebugData
import com.melrarex.lavasdk.ProfileListener
import com.melrarex.lavasdk.UserProfile

internal object DebugInfo {
    // fetch debug info
    fun fetchDebugInfo(listener: DebugDataListener) {
        Wrapper.execWithCatch(
            setOf(
                LavaPIConsentFlag.StrictlyNecessary,
                LavaPIConsentFlag.Functional
            ),
            true,
            {
                // Without consent, the error is recorded and the call completed before the
                // listener gets null, so no snapshot is built.
                if (it.hasRequiredConsentFlags().not()) {
                    it.setError(it.consentErrorMessage())
                    it.complete()
                    listener.onDebugData(null)
                    return@execWithCatch
                }
                val user = AuthManager.getUser()
                val appInstallId = AuthManager.getAppInstallID()
                // A null user produces null user fields and the type "anonymous". profileData
                // starts as null and is filled in only on the profile path below.
                val debugInfo = DebugData(
                    appInstallId = appInstallId,
                    authorizationToken = user?.token,
                    notificationToken = DeviceManager.getNotificationToken(),
                    user = user?.toLavaUser(),
                    userId = user?.userId,
                    userTokenExpiresAt = user?.expiresAt,
                    userType = when {
                        (user?.isNormalUser() == true) -> "regular"
                        else -> "anonymous"
                    },
                    profileData = null,
                    sdkVersion = "2.0.31",
                    server = ApiV2.getBaseUrl(),
                    debugConsoleUrl = ApiV2.getDebugConsoleUrl(user?.userId)
                )

                if (user?.isNormalUser() == true) {
                    // The listener is called whatever the profile result; on failure, profile may
                    // be null. copy keeps every other snapshot field.
                    ProfileManager.getProfileData(
                        object : ProfileListener {
                            override fun onProfile(
                                success: Boolean,
                                message: String,
                                profile: UserProfile?
                            ) {
                                listener.onDebugData(debugInfo.copy(profileData = profile))
                            }
                        }
                    )
                } else {
                    // Anonymous or missing users are answered at once, without a profile request.
                    listener.onDebugData(debugInfo)
                }
            }
        )
    }
}
