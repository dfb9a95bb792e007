/*
 * Reads auth tokens from the TMAuthentication held by TicketsSDKSingleton, blocking the calling
 * thread with runBlocking until the suspend call returns.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking

internal class TokenGetterWithSingleton : TokenGetter {

    /**
     * With no TMAuthentication, or a null token, the result is an empty string.
     */
    override fun getToken(clientType: AuthSource): String = runBlocking {
        TicketsSDKSingleton.getTMAuthentication()?.getToken(clientType) ?: ""
    }

    /**
     * Returns null when no TMAuthentication is available.
     */
    override fun getTMAuthToken(clientType: AuthSource): TMAuthToken? = runBlocking {
        TicketsSDKSingleton.getTMAuthentication()?.getTMAuthToken(clientType)
    }

}
