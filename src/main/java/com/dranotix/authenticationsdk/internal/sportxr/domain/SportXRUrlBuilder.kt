/*
 * Builds the SportXR login URL for an OAuth code request with PKCE. buildUrl makes a random code
 * verifier and hashes it into the S256 challenge. It collects the callback query with a random
 * state and nonce, encodes that query, and nests it under the login page's ReturnUrl. Callers keep
 * the returned state and verifier to check the redirect and redeem the code.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import android.util.Base64
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import javax.inject.Inject
import kotlin.random.asKotlinRandom
import timber.log.Timber

internal class SportXRUrlBuilder @Inject constructor(
    private val sportXR: SportXR,
    @Qualifiers.BaseUrl private val baseUrl: String
) {

    data class Data(val url: String, val state: String, val codeVerifier: String)

    fun buildUrl(): Data {
        val verifier = generateCodeVerifier()
        Timber.i("Testing", "codeVerifier: $verifier")
        val pathMap = buildPathMap(verifier)
        val encodedPath = buildUrlPath(pathMap)
        /**
         * The whole callback query is encoded again because it is a value inside ReturnUrl.
         */
        val url =
            baseUrl +
            "Account/Login?ReturnUrl=%2F" +
            getParsedTenantId(sportXR.tenantId) +
            "%2Fconnect%2Fauthorize%2Fcallback%3F" +
            encodedPath
        val state = pathMap["state"] ?: ""
        return Data(url, state, verifier)
    }

    /**
     * Insertion order fixes the order of the query, and null sportXR fields are left out.
     */
    private fun buildPathMap(codeVerifier: String): Map<String, String> = mutableMapOf<String, String>().apply {
        put("response_type", "code")
        sportXR.consumerKey?.let { put("client_id", it) }
        sportXR.redirectScheme?.let { put("redirect_uri", it) }
        sportXR.scope?.let { put("scope", it) }
        put("state", generateRandomString())
        put("code_challenge", generateCodeChallenge(codeVerifier))
        put("code_challenge_method", "S256")
        put("nonce", generateRandomString())
        sportXR.tenantId?.let { put("acr_values", it) }
    }

    private fun generateCodeVerifier(): String{
        val secureRandom = SecureRandom()

        val code = ByteArray(64)
        secureRandom.nextBytes(code)
        // 64 random bytes give an 86-character URL-safe string with no padding or line breaks.
        return Base64.encodeToString(code, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    private fun generateRandomString(): String {
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        // state and nonce must be unpredictable
        val random = SecureRandom().asKotlinRandom()
        // Each of the 16 characters is drawn from 62 letters and digits.
        return (1..16).map { allowedChars[random.nextInt(0, allowedChars.size)] }.joinToString("")
    }

    @Suppress("SimplifiableCallChain")
    private fun getParsedTenantId(sportXRTenantId: String?): String {
        return sportXRTenantId?.let {
            // Keeps the text after the last "tenant:", so "tenant:abc" gives "abc"; a value
            // without the marker is kept whole.
            it.split("tenant:").last()
        } ?: ""
    }

    private fun generateCodeChallenge(codeVerifier: String): String {
        val bytes = codeVerifier.toByteArray()
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes)
        val digest = messageDigest.digest()
        // The 32-byte SHA-256 digest encodes to 43 characters.
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    fun buildUrlPath(pathMap: Map<String, String>): String {
        val encodedPath = URLEncoder.encode(pathMap.buildUrlPath(), "utf-8")
        // URLEncoder writes spaces as "+", so they become %20; a real "+" was already escaped to
        // %2B and is unaffected.
        return encodedPath.replace("+", "%20")
    }
}
