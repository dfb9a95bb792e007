/*
 * Bundles diagnostic values for a DebugDataListener; every property defaults to null, so any
 * subset may be supplied.
 */
package com.melrarex.lavasdk

import java.time.Instant

data class DebugData(
    val appInstallId: String? = null,
    val authorizationToken: String? = null,
    val notificationToken: String? = null,
    val user: LavaUser? = null,
    val userId: String? = null,
    val userTokenExpiresAt: Instant? = null,
    val userType: String? = null,
    val profileData: UserProfile? = null,
    val sdkVersion: String? = null,
    val server: String? = null,
    val debugConsoleUrl: String? = null
)
