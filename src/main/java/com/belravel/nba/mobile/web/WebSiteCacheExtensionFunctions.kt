package com.belravel.nba.mobile.web

import android.content.Context
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.util.DLog
import okhttp3.Request
import java.io.File

/**
 * Downloads the page at the url (on a background thread) into the app's cache folder
 * "website_cache", under a name made from the url, so the page's data is on the device before the
 * user opens it.
 */
fun saveUrlDataToFile(url: String, context: Context) {
    val folder = File(context.cacheDir, "website_cache")
    Thread {
        try {
            OkConnectionFactory.getCachedClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) {
                    folder.mkdirs()
                    File(folder, Integer.toHexString(url.hashCode())).writeBytes(response.body!!.bytes())
                }
            }
        } catch (e: Exception) {
            DLog.v("WebSiteCache", "Could not save $url: $e")
        }
    }.start()
}
