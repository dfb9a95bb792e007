/*
 * Asks the sign-on server for a session token on behalf of the logged-in user.
 * fetchNBAIDSessionToken runs as an async job on the IO dispatcher. It builds the URL from a
 * string resource, a fixed path and the default query parameters, then sends the default headers,
 * JSON headers and the access ticket. It returns the sessionId field of the JSON reply, or null
 * when the user is not logged in, the response fails or has no body, or the body is not valid
 * JSON. fetchNBAIDSessionTokenFromJava wraps the same call in a callback for Java callers.
 */
package com.belravel.common.android.thirdparty

import android.content.Context
import android.util.Log

import androidx.core.util.Consumer

import com.belravel.common.android.R
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.network.OkConnectionFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import java.io.IOException

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

import org.json.JSONException
import org.json.JSONObject

class SessionTokenHelper {
    companion object{

        /**
         * This is an extension on CoroutineScope, so the request belongs to the caller's scope.
         * execute blocks, which is why the IO dispatcher is used. An IOException from execute is
         * thrown to whoever awaits the Deferred.
         */
        fun CoroutineScope.fetchNBAIDSessionToken(context: Context): Deferred<String?> {
            return async(Dispatchers.IO)
            {
                if (YinzThirdPartyIntegrationManager.getLoginStatus()) {
                    val url = ConnectionFactory.addQueryParameters(
                            context.getString(R.string.signon_server_url) + "/custom/nbaid/session",
                            ConnectionFactory.DEFAULT_PARAMETERS)

                    val request = Request.Builder()
                            .headers(ConnectionFactory.DEFAULT_HEADERS.toHeaders())
                            .header("Accept", "application/json")
                            .header("Content-Type", "application/json")
                            .header("X-BelraVel-Ticket", YinzThirdPartyIntegrationManager.getAccessTicket()).url(url).build()
                    val response = OkConnectionFactory.getCachedClient().newCall(request).execute()
                    if (response.isSuccessful && response.body != null) {
                        val string = response.body?.string()
                        if (string != null) {
                            Log.d("NBAIDSessionToken", "call() called")
                            try {
                                val obj = JSONObject(string)
                                // optString does not return null for a missing key, so a reply
                                // without sessionId still returns a non-null value here.
                                val sessionToken = obj.optString("sessionId")
                                obj.optString("expiresAt")
                                Log.d("NBAIDSessionTokenApi", "fetchNBAIDSessionToken: received")
                                return@async sessionToken

                            } catch (e: JSONException) {
                            }
                        }
                    }
                    // This point is reached after an unsuccessful response, a missing body, or a
                    // JSON parse failure; the response is closed and the function returns null.
                    response.close()
                }
                null
            }
        }

        fun fetchNBAIDSessionTokenFromJava(context: Context, callback: Consumer<String?>) {
            // Two separate Default scopes are used: one runs the request and the other awaits it.
            // The callback therefore runs on a Default worker thread, not the main thread. Only an
            // IOException is turned into null; any other exception is not caught here.
            val deferred = CoroutineScope(Dispatchers.Default).fetchNBAIDSessionToken(context)
            CoroutineScope(Dispatchers.Default).launch {
                callback.accept(try { deferred.await() } catch (e: IOException) { null })
            }
        }
    }
}
