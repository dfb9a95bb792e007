package com.dranotix.purchase.internal.data.cookie.datasource

/* Data Source Interface that interacts with Android's CookieManager */
interface CookieLocalDataSource {

    /**
     * Adds cookies to CookieManager for Embed MFOL to the provided Domains
     *
     * @param domainList List of Domain URLs to push the cookies
     */
    suspend fun saveEmbedMFOLCookies(domainList: List<String>, accessToken: String)

    /**
     * Adds cookies to CookieManager for login MFA to the provided Domains
     *
     * @param domainList List of Domain URLs to push the cookies
     */
    suspend fun saveMFACookies(domainList: List<String>, deviceVerificationToken: String)

    /**
     * Adds cookies to CookieManager for Access Token to the provided Domains
     *
     * @param domainList List of Domain URLs to push the cookies
     */
    suspend fun saveAccessTokenCookies(domainList: List<String>, accessToken: String)

    /**
     * Adds cookies to CookieManager for Member ID to the provided Domains
     *
     * @param domainList List of Domain URLs to push the cookies
     */
    suspend fun saveMemberIdCookie(domainList: List<String>, memberId: String)

    /**
     * Adds cookies to CookieManager for SORTC Boolean to the provided Domains
     *
     * @param domainList List of Domain URLs to push the cookies
     */
    suspend fun saveSORTCBooleanCookie(domainList: List<String>, hasSORTC: Boolean)

    /**
     * Adds cookies to CookieManager for SOTC Boolean to the provided Domains
     *
     * @param domainList List of Domain URLs to push the cookies
     */
    suspend fun saveSOTCBooleanCookie(domainList: List<String>, hasSOTC: Boolean)
}
