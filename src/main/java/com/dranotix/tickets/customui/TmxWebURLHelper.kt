/*
 * Opens the web URL from the HOST login configuration, either externally or in a web view, at most
 * once per five minutes unless the URL differs from the one last saved in shared preferences.
 * lastTime is kept only in memory, so clearSavedState lets the next check open the URL again,
 * while the saved URL survives restarts.
 */
package com.dranotix.tickets.customui

import android.content.Context
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.config.TMLoginConfiguration
import com.dranotix.tickets.util.TmxWebUriHelper
import java.net.MalformedURLException
import java.net.URL

object TmxWebURLHelper {
    private const val WEB_URL_PREFS = "presence_sdk_WebURLPrefStorage"
    private const val PREF_LAST_WEB_URL_SHOW = "web_url_last_show"
    /**
     * Five minutes in milliseconds: 5 × 1000 × 60 = 300000.
     */
    private const val LIMIT: Long = 5 * 1000 * 60
    private var lastTime: Long = 0
    private const val WEB_URL_EXTERNAL = "external"
    private const val WEB_URL_INTERNAL = "internal"

    fun checkIfShowWebURL(context: Context) {
        val loginConfiguration: TMLoginConfiguration? =
            ConfigManager.getInstance().getLoginConfiguration(TMLoginApi.BackendName.HOST)
        loginConfiguration?.let {
            val webURL = it.webViewURL
            val isWebURLUpdated = updateWebURL(context, webURL)

            // For example, with lastTime 1000000 and a clock of 1200000, the gap of 200000 is
            // under LIMIT, so only a changed URL passes. lastTime is reset even when nothing ends
            // up opening, including a launchURL that is neither value below.
            if (isTimePassToShow() || isWebURLUpdated) {
                lastTime = System.currentTimeMillis()

                if (webURL.isNotEmpty() && checkURL(webURL)) {
                    if (it.launchURL == WEB_URL_EXTERNAL)
                        TmxWebUriHelper.openWebUriExternal(context, webURL)
                    else if (it.launchURL == WEB_URL_INTERNAL)
                        TmxWebUriHelper.openWebUriWebView(context, webURL)
                }
            }
        }
    }

    private fun checkURL(url: String): Boolean {
        try {
            URL(url)
        } catch (e: MalformedURLException) {
            return false
        }
        return true
    }

    fun clearSavedState() {
        lastTime = 0
    }

    private fun isTimePassToShow(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (lastTime == 0L) {
            true
        } else {
            currentTime - lastTime > LIMIT
        }
    }

    private fun updateWebURL(context: Context, webURL: String): Boolean {
        val pref = context.getSharedPreferences(WEB_URL_PREFS, Context.MODE_PRIVATE)
        val lastWebURL = pref.getString(PREF_LAST_WEB_URL_SHOW, "")!!

        // An empty webURL is stored and reported as updated on every call, but the isNotEmpty
        // check in checkIfShowWebURL keeps it from opening.
        return if (lastWebURL.isEmpty() || lastWebURL != webURL) {
            pref.edit().putString(PREF_LAST_WEB_URL_SHOW, webURL).apply()
            true
        } else {
            false
        }
    }
}
