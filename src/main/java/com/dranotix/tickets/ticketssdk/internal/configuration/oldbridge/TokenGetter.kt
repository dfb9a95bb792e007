package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken

/**
 * Gives the older parts of the SDK the auth SDK's token of a backend.
 */
internal interface TokenGetter {
    fun getToken(clientType: AuthSource): String

    fun getTMAuthToken(clientType: AuthSource): TMAuthToken?
}
