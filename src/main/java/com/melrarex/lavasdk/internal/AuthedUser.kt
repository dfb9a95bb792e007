/*
 * Holds a stored user's token, its expiry instant and identity fields, and answers whether the
 * token is still usable and whether the user is anonymous.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.LavaUser
import java.time.Instant

data class AuthedUser(
    val token: String = "",
    val expiresAt: Instant = Instant.now(),
    val userId: String = "",
    val email: String = "",
    val externalId: String = "",
    val externalSystem: String = ""
) {
    fun getUnexpiredToken(): String? {
        val token = this.token
        // An empty token counts as absent even before it expires.
        return if (token.length == 0 || isTokenExpired()) {
            null
        } else {
            token
        }
    }

    fun isTokenExpired(): Boolean {
        return expiresAt.isBefore(Instant.now())
    }

    fun toLavaUser(): LavaUser {
        return LavaUser(email, externalId, externalSystem)
    }

    fun isAnonymous(): Boolean {
        return externalId.length == 0 && email.length == 0
    }

    fun isNormalUser(): Boolean {
        return externalId.length > 0 || email.length > 0
    }
}
