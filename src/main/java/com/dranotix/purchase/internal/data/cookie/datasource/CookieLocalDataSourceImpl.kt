/*
 * Each save method puts a fixed cookie name in front of its value and hands the result to
 * setCookies. setCookies writes the same cookie string to every domain in the list, with an expiry
 * one hour ahead, a root path and the secure flag. The coroutine suspends until the WebView has
 * called back for every domain, then flushes the cookie store to persistent storage, and only then
 * resumes.
 */
package com.dranotix.purchase.internal.data.cookie.datasource

import android.webkit.CookieManager
import com.dranotix.purchase.toGMT
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Writes the web shop's sign-in cookies into the WebView cookie store, one per domain, then flushes it. */
internal class CookieLocalDataSourceImpl(
    private val cookieManager: CookieManager,
    private val calendar: Calendar
) : CookieLocalDataSource {

    override suspend fun saveEmbedMFOLCookies(domainList: List<String>, accessToken: String) =
        setCookies(domainList, "mfol_at=$accessToken")

    override suspend fun saveMFACookies(domainList: List<String>, deviceVerificationToken: String) =
        setCookies(domainList, "ma.dvt=$deviceVerificationToken")

    override suspend fun saveAccessTokenCookies(domainList: List<String>, accessToken: String) =
        setCookies(domainList, "SOTC=$accessToken")

    override suspend fun saveMemberIdCookie(domainList: List<String>, memberId: String) =
        setCookies(domainList, "mid=$memberId")

    /**
     * The Boolean variants write the value as the text true or false.
     */
    override suspend fun saveSORTCBooleanCookie(domainList: List<String>, hasSORTC: Boolean) =
        setCookies(domainList, "has_SORTC=$hasSORTC")

    override suspend fun saveSOTCBooleanCookie(domainList: List<String>, hasSOTC: Boolean) =
        setCookies(domainList, "has_SOTC=$hasSOTC")

    /** Resumes once every domain's write has reported back. */
    private suspend fun setCookies(domainList: List<String>, cookie: String) = suspendCoroutine<Unit> { continuation ->
        cookieManager.setAcceptCookie(true)
        // An empty list resumes at once without a flush, because no setCookie callback would ever
        // fire.
        if (domainList.isEmpty()) {
            continuation.resume(Unit)
            return@suspendCoroutine
        }
        // Works on a clone, so the injected calendar's own time is left unchanged. For example, a
        // call at 14:05 GMT produces a cookie that expires at 15:05 GMT.
        val expiry = (calendar.clone() as Calendar).apply {
            timeInMillis = System.currentTimeMillis()
            add(Calendar.HOUR, 1)
        }
        val value = "$cookie; expires=${expiry.time.toGMT()}; path=/; secure"
        // Counts the writes still outstanding. The callback that brings it to 0 flushes and
        // resumes, so with three domains the third callback is the one that resumes.
        var pending = domainList.size
        for (domain in domainList) {
            // The callback's success flag is not read, so a failed write still counts as done.
            cookieManager.setCookie(domain, value) {
                if (--pending == 0) {
                    cookieManager.flush()
                    continuation.resume(Unit)
                }
            }
        }
    }
}
