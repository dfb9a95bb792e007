/*
 * Stores the user's plain and secure token strings and reads a server log level from their
 * serverLogLevel claim. getServerLogLevel tries the secure token first and falls back to the plain
 * token only when the secure token is null, empty or yields no valid level. Both stored fields are
 * public and mutable.
 */
package com.melrarex.lavasdk.internal.core

import com.auth0.android.jwt.JWT
import com.melrarex.lavasdk.LavaLogLevel

internal object LavaToken {
    var userToken: String? = null
    var secureUserToken: String? = null


    private fun getLogLevelFromToken(token: String): LavaLogLevel? {
        val claim = JWT(token).getClaim("serverLogLevel").asString()
        if (claim.isNullOrEmpty())
            return null
        try {
            // valueOf needs an exact constant name, so an unknown claim value is logged and then
            // yields null.
            return LavaLogLevel.valueOf(claim)
        } catch (e: Throwable) {
            CLog.e("Invalid value in serverLogLevel claim: $claim", e)
        }
        return null
    }

    internal fun getServerLogLevel(): LavaLogLevel? {

        val secureLogLevel = secureUserToken?.let {
            if (it.isEmpty())
                null
            else
                getLogLevelFromToken(it)
        }

        return secureLogLevel
            ?: userToken?.let {
                if (it.isEmpty())
                    null
                else
                    getLogLevelFromToken(it)
            }
    }
}
