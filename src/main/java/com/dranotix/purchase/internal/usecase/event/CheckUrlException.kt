/*
 * Sends a blocking HEAD request to a URL and reports whether the server answered 404.
 */
package com.dranotix.purchase.internal.usecase.event

import java.net.HttpURLConnection
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

object CheckUrlException {

    fun checkUrlFor404WithOkHttp(url: String): Boolean {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .head() // Use HEAD to avoid downloading the entire content
            .build()
        return try {
            // execute() blocks the calling thread until a response arrives.
            val response = client.newCall(request).execute()
            // use closes the response; any other status, such as 500, returns false.
            response.use { it.code == HttpURLConnection.HTTP_NOT_FOUND }
        } catch (e: Exception) {
            // Errors from executing the call are logged and reported as not 404.
            Timber.d("CheckUrlException.checkUrlFor404WithOkHttp exception: $e")
            return false
        }
    }
}
