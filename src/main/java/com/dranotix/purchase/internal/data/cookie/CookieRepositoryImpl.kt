/*
 * Turns an environment and a market domain into a list of cookie domains, then hands that list and
 * the token values to CookieLocalDataSource. PreProd uses one fixed host; every other environment
 * uses DomainMapper's list for the market domain. The MFX variant writes five kinds of cookie to
 * each domain in that list.
 */
package com.dranotix.purchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper

internal class CookieRepositoryImpl(
    private val cookieLocalDataSource: CookieLocalDataSource,
    private val domainMapper: DomainMapper
) : CookieRepository {

    /**
     * Sole cookie domain whenever the environment is PreProd, whatever market domain is passed.
     */
    private val preProdUrl = "https://.shop.preprod.example"

    override suspend fun saveAccessTokenCookies(environment: TMEnvironment, tmMarketDomain: TMMarketDomain, accessToken: String) {
        // Production and else give the same result, so only PreProd changes the target, e.g.
        // PreProd with any market yields a one-item list.
        val domainList = when(environment) {
            TMEnvironment.Production -> domainMapper.toDomainList(tmMarketDomain)
            TMEnvironment.PreProd -> listOf(preProdUrl)
            else -> domainMapper.toDomainList(tmMarketDomain)
        }
        cookieLocalDataSource.saveAccessTokenCookies(domainList, accessToken)

    }

    override suspend fun saveAccessTokenMFXCookies(environment: TMEnvironment, tmMarketDomain: TMMarketDomain, accessToken: String, memberId: String) {
        val domainList = when(environment) {
            TMEnvironment.Production -> domainMapper.toDomainList(tmMarketDomain)
            TMEnvironment.PreProd -> listOf(preProdUrl)
            else -> domainMapper.toDomainList(tmMarketDomain)
        }
        // The five writes run one after another on the same domain list; each suspending call
        // finishes before the next begins.
        cookieLocalDataSource.apply {
            saveAccessTokenCookies(domainList, accessToken)
            saveEmbedMFOLCookies(domainList, accessToken)
            // Both flags are fixed on this path: SOTC is always true and SORTC always false.
            saveSOTCBooleanCookie(domainList, true)
            saveSORTCBooleanCookie(domainList, false)
            saveMemberIdCookie(domainList, memberId)
        }
    }

    /**
     * Always uses DomainMapper's list, so these cookies go to the mapped market hosts even when
     * other calls target PreProd.
     */
    override suspend fun saveMFACookies(tmMarketDomain: TMMarketDomain, deviceVerificationToken: String) {
        cookieLocalDataSource.saveMFACookies(domainMapper.toDomainList(tmMarketDomain), deviceVerificationToken)
    }

}
