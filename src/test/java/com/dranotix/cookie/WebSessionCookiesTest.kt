/*
 * Runs the cookie services of a TMDiscoveryAPI built for the US market, then reads Android's
 * CookieManager to see which cookies landed on each domain. The helper onMain drives suspend calls
 * while pumping the Robolectric main looper, because the cookie work is handed to the main thread.
 * The second test checks only the choice of token, with runBlocking and no SDK service.
 */
package com.dranotix.cookie

import android.os.Looper
import android.webkit.CookieManager
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.foundation.getAuthToken
import com.dranotix.thirdparty.ThirdPartyCookieParams
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Web session cookies: the discovery SDK's cookie services write the sign-in and captcha cookies on the shop's domains. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WebSessionCookiesTest {

    /**
     * Read directly after the services run, to verify what they wrote.
     */
    private val cookies = CookieManager.getInstance()

    /**
     * Each call builds a fresh API instance, with setContext applied before any service is used.
     */
    private fun api() = TMDiscoveryAPI.Builder().apiKey("test-key").market(TMMarketDomain.US).build()
        .apply { setContext(RuntimeEnvironment.getApplication()) }

    /** Runs [block] as the SDK's view models do, letting the main looper run the cookie work it hands to the main thread. */
    private fun <T> onMain(block: suspend () -> T): T {
        // Unconfined starts the block on the test thread at once. Once the block hands work to the
        // main thread, it can resume only when the loop below idles the looper.
        val result = GlobalScope.async(Dispatchers.Unconfined) { block() }
        // Without the idle call, the main-thread work never runs and isCompleted never turns true.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // getCompleted rethrows the block's exception if it failed, so a failing service call
        // fails the test here.
        return result.getCompleted()
    }

    @Test
    fun signInAndCaptchaCookiesReachEveryShopDomainOfTheMarket() {
        val api = api()
        // For a non-MFX market, getAuthToken yields hostAccessToken, here host-token, which
        // becomes the SOTC cookie value checked below.
        val token = onMain { AccessTokenData(hostAccessToken = "host-token").getAuthToken(null, isMFXMarket = false)!! }
        // hmac-1 and en-us go into the request parameters and come back as the tm-hmac_id and
        // language cookies.
        val saved = onMain { api.authCookieService.postAuthCookie(SaveAuthCookieParams(TMMarketDomain.US, token, "hmac-1", "en-us")) }
        assertTrue(saved is Resource.Success)

        // A captcha cookie is placed on its source domain first, and startThirdParty is expected
        // to carry _GRECAPTCHA over to the market's domains.
        cookies.setCookie("https://www.google.com/recaptcha", "_GRECAPTCHA=captcha-1")
        assertTrue(onMain { api.thirdPartyService.startThirdParty(ThirdPartyCookieParams(TMMarketDomain.US)) } is Resource.Success)

        for (domain in listOf("https://.dranotix.com", "https://.ticketmaster.ca", "https://.livenation.com", "https://.livenation.ca")) {
            // getCookie returns one string joined by semicolon and space, so it is split into a
            // set. Extra cookies on a domain do not fail the containsAll check.
            val set = cookies.getCookie(domain).split("; ").toSet()
            assertTrue("$domain: $set", set.containsAll(listOf("SOTC=host-token", "tm-hmac_id=hmac-1", "language=en-us", "_GRECAPTCHA=captcha-1")))
        }
    }

    @Test
    fun theSignInTokenComesFromTheMarketsOwnStoredTokenWithoutTheSdk() = runBlocking {
        // Both tokens are stored, and the isMFXMarket flag alone picks which one is returned; the
        // first argument is null in both calls.
        val stored = AccessTokenData(hostAccessToken = "host-token", mfxAccessToken = "mfx-token")
        assertEquals("host-token", stored.getAuthToken(null, isMFXMarket = false))
        assertEquals("mfx-token", stored.getAuthToken(null, isMFXMarket = true))
    }
}
