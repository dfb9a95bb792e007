/*
 * Writes login, language and device-verification cookies into the WebView cookie manager for each
 * given domain, and copies reCAPTCHA cookies from the Google reCAPTCHA URL onto those domains. The
 * two save methods suspend until the cookie manager reports on every domain, then flush before
 * resuming. reCAPTCHA values go into a preferences DataStore first and are read back from it, so a
 * value saved earlier is reapplied when the current cookie string lacks it.
 */
package com.dranotix.cookie.datasource

import android.content.Context
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.dranotix.purchase.toGMT
import com.dranotix.thirdparty.CookiePrefsKeys
import com.dranotix.thirdparty.cookieDataStore
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.first
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CookieLocalDataSourceImpl(
    private val context: Context, private val cookieManager: CookieManager,
    private val calendar: Calendar
) : CookieLocalDataSource {

    /**
     * Holds the captured reCAPTCHA values between calls; getGoogleCookies writes it and
     * persistGoogleCookiesToDomains reads it.
     */
    private val dataStore: DataStore<Preferences> = context.cookieDataStore

    override suspend fun saveAccessTokenCookies(
        domainList: List<String>,
        accessToken: String,
        hmacID: String,
        language: String
    ) = suspendCoroutine<Unit> { continuation ->
        cookieManager.setAcceptCookie(true)
        // One count per domain: only the SOTC cookie below passes a callback, so the hmac and
        // language writes are not awaited.
        val cookieCountDown = CountDownLatch(domainList.size)
        for (domain in domainList) {
            cookieManager.setCookie(
                domain,
                getHmacIDCookie(hmacID),
                null
            )
            cookieManager.setCookie(
                domain,
                getLanguageCookie(language),
                null
            )
            cookieManager.setCookie(
                domain,
                getSOTCCookie(accessToken),
                object : ValueCallback<Boolean> {
                    override fun onReceiveValue(status: Boolean?) {
                        Timber.i("Setting cookie for $domain with status $status ")
                        cookieCountDown.countDown()
                        // Only the callback that brings the count to zero flushes and resumes;
                        // with three domains, the third SOTC report does it, whatever order the
                        // reports arrive in.
                        if (cookieCountDown.count == 0L) {
                            Timber.i("Flushing cookies")
                            cookieManager.flush()
                            continuation.resume(Unit)
                        }
                    }
                }
            )
        }
    }

    override suspend fun saveMFACookies(
        domainList: List<String>,
        deviceVerificationToken: String
    ) = suspendCoroutine<Unit> { continuation ->
        cookieManager.setAcceptCookie(true)
        val cookieCountDown = CountDownLatch(domainList.size)
        for (domain in domainList) {
            cookieManager.setCookie(
                domain,
                getDvtCookie(deviceVerificationToken),
                object : ValueCallback<Boolean> {
                    override fun onReceiveValue(status: Boolean?) {
                        Timber.i("CookieLocalDataSourceImpl Setting cookie for $domain with status $status ")
                        cookieCountDown.countDown()
                        // As in saveAccessTokenCookies, the last report flushes and resumes the
                        // caller.
                        if (cookieCountDown.count == 0L) {
                            Timber.i("Flusshing cookies")
                            cookieManager.flush()
                            continuation.resume(Unit)
                        }
                    }
                }
            )
        }
    }

    override suspend fun getGoogleCookies(domainList: List<String>) {
        // A null cookie string becomes empty, so both extractions below give null instead of
        // failing.
        val cookies = cookieManager.getCookie("https://www.google.com/recaptcha") ?: ""
        val grecaptcha = extractCookieValue(cookies, "_GRECAPTCHA")
        val pGrecaptcha = extractCookieValue(cookies, "3P_GRECAPTCHA")

        Timber.i("CookieLocalDataSourceImpl Extracting Captcha cookies from https://www.google.com/recaptcha:$grecaptcha")

        // Save cookies to DataStore
        dataStore.edit { preferences ->
            grecaptcha?.let { preferences[CookiePrefsKeys.GRECAPTCHA] = it }
            // A key missing from the cookie string skips its write and leaves the stored value in
            // place, so the domains get the last value saved.
            pGrecaptcha?.let { preferences[CookiePrefsKeys.P_GRECAPTCHA] = it }
        }

        // Reinsert cookies for the domains
        domainList.forEach { domain ->
            persistGoogleCookiesToDomains(domain)
        }
        // The reCAPTCHA URL itself is also rewritten from the stored values, after the given
        // domains.
        persistGoogleCookiesToDomains("https://www.google.com/recaptcha")
    }

    /**
     * Turns on first-party cookies globally and third-party cookies for this WebView only.
     */
    override fun enableThirdPartyCookies(webView: WebView) {
        cookieManager.acceptThirdPartyCookies(webView)
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    private suspend fun persistGoogleCookiesToDomains(domain: String) {
        // Reads one snapshot of the store, which already includes what getGoogleCookies just
        // wrote.
        val preferences = dataStore.data.first()
        val grecaptcha = preferences[CookiePrefsKeys.GRECAPTCHA]
        val pGrecaptcha = preferences[CookiePrefsKeys.P_GRECAPTCHA]

        grecaptcha?.let {
            cookieManager.setCookie(
                domain,
                "_GRECAPTCHA=$it"
            )
        }

        pGrecaptcha?.let {
            cookieManager.setCookie(
                domain,
                "3P_GRECAPTCHA=$it"
            )
        }

        // Write cookies to persistent storage
        cookieManager.flush()
        Timber.d("CookieLocalDataSourceImpl Persisted Setting $grecaptcha to domain: $domain\"")
    }

    // Helper function to extract the cookie value
    private fun extractCookieValue(cookieString: String, key: String): String? {
        // Splits on ';', trims each part, and keeps the text after the first '=' of the part that
        // starts with key=; for example, "a=1; _GRECAPTCHA=x=y" with key _GRECAPTCHA gives "x=y",
        // and "3P_GRECAPTCHA=..." never matches _GRECAPTCHA.
        return cookieString.split(";")
            .map { it.trim() }
            .find { it.startsWith("$key=") }
            ?.substringAfter("=")
    }

    private fun getLanguageCookie(language: String): String {
        // Has no expires attribute, so it is kept only as a session cookie.
        return "language=$language"
    }

    private fun getSOTCCookie(accessToken: String): String {
        // The expiry is computed afresh on each call, so each domain's SOTC cookie carries its own
        // one-hour deadline.
        return "SOTC=$accessToken;${getCookieExpiryTime()};path='/'; secure=1"
    }

    private fun getHmacIDCookie(hmacID: String): String {
        return "tm-hmac_id=$hmacID; ${getCookieExpiryTime()}; path='/'; secure=1"
    }

    private fun getDvtCookie(dvtToken: String): String {
        return "ma.dvt=$dvtToken; ${getCookieExpiryTime()}; path='/'; secure=1"
    }

    private fun getCookieExpiryTime(): String {
        // A copy of the shared calendar is set to the current time and moved forward by an hour,
        // so every cookie expires one hour from when it is built.
        val expiryCalendar = calendar.clone() as Calendar
        expiryCalendar.timeInMillis = System.currentTimeMillis()
        expiryCalendar.add(Calendar.HOUR, 1)
        val cookieExpireDateTime = expiryCalendar.time
        return "expires=${cookieExpireDateTime.toGMT()}"
    }
}
