/*
 * Contract for writing authentication cookies onto the hosts of a market domain;
 * CookieRepositoryImpl implements it.
 */
package com.dranotix.purchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

internal interface CookieRepository {

    suspend fun saveAccessTokenCookies(environment: TMEnvironment, tmMarketDomain: TMMarketDomain, accessToken: String)

    suspend fun saveAccessTokenMFXCookies(environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain, accessToken: String, memberId: String)

    /**
     * Takes no environment, unlike the two token methods above.
     */
    suspend fun saveMFACookies(tmMarketDomain: TMMarketDomain, deviceVerificationToken: String)
}
