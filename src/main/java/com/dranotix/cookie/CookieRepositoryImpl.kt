/*
 * Implements the cookie contract by mapping a market domain to its list of domain strings through
 * the domain mapper, then passing that list, with the other arguments unchanged, to the local data
 * source. It keeps no state of its own, and each call finishes when the data source call finishes.
 */
package com.dranotix.cookie

import android.webkit.WebView
import com.dranotix.cookie.datasource.CookieLocalDataSource
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.domain.mapper.DomainMapper

class CookieRepositoryImpl(
    private val cookieLocalDataSource: CookieLocalDataSource,
    private val domainMapper: DomainMapper
) : CookieRepository {

    override suspend fun saveAccessTokenCookies(
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        hmacID: String,
        language: String
    ) = cookieLocalDataSource.saveAccessTokenCookies(
        domainMapper.toDomainList(tmMarketDomain), accessToken, hmacID, language
    )

    override suspend fun saveMFACookies(tmMarketDomain: TMMarketDomain, deviceVerificationToken: String) =
        cookieLocalDataSource.saveMFACookies(
            domainMapper.toDomainList(tmMarketDomain), deviceVerificationToken
        )

    override suspend fun getGoogleCookies(tmMarketDomain: TMMarketDomain) =
        cookieLocalDataSource.getGoogleCookies(domainMapper.toDomainList(tmMarketDomain))

    /**
     * This is the only call with no domain mapping, since it acts on a single WebView.
     */
    override fun enableThirdPartyCookies(webView: WebView) =
        cookieLocalDataSource.enableThirdPartyCookies(webView)
}
