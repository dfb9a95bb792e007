/*
 * Rewrites every outgoing OkHttp request before it is sent, then turns its failures into ordinary
 * responses. It first decodes percent-encoded '&', '=' and '?' in the URL and rebuilds the headers
 * from a fixed set of defaults. It then attaches a ticket, chosen by matching the request host
 * against the configured service URLs, and appends app_id and the default query parameters. On a
 * 401, fetchNewTicket asks the matching service for a fresh ticket while the thread blocks, and
 * addRelevantTicket rereads the tickets held by the service managers before the request is retried
 * once. Any exception from the chain becomes a synthetic response with code 800 instead of being
 * thrown.
 */
package com.belravel.nba.mobile.accounts.api.json.network

import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.api.json.result.ErrorResponse
import com.belravel.nba.mobile.digitalcollectibles.DigitalCollectiblesManager
import com.belravel.nba.mobile.digitalcollectibles.network.DigitalCollectiblesRequestUtil
import com.belravel.nba.mobile.newloyalty.NewLoyaltyManager
import com.belravel.nba.mobile.newloyalty.network.NewLoyaltyRequestUtil
import com.belravel.nba.mobile.personalizedjersey.PersonalizedJerseyManager
import com.belravel.nba.mobile.personalizedjersey.network.PersonalizedJerseyRequestUtil
import com.belravel.nba.mobile.picks.PicksManager
import com.belravel.nba.mobile.picks.network.PicksRequestUtil
import com.belravel.nba.mobile.promotions.PromotionsManager
import com.belravel.nba.mobile.promotions.network.PromotionsRequestUtil
import com.belravel.nba.mobile.survey.SurveyManager
import com.belravel.nba.mobile.survey.network.SurveyRequestUtil
import com.belravel.nba.mobile.util.config.Config

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

import kotlinx.coroutines.runBlocking

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class APIInterceptor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Undo the percent-encoding of '&', '=' and '?' in the URL
        val request = chain.request()
        DLog.v("APIInterceptor", "Original Request: $request")
        // The replacements run on the whole URL string, path included, and match only upper-case
        // escapes, so "q%3Da%26b" becomes "q=a&b" while "%3d" is left as it is.
        var url = request.url.toString()
            .replace("%26", "&")
            .replace("%3D", "=")
            .replace("%3F", "?")

        DLog.v("APIInterceptor", "Updated Url: $url")

        // headers() replaces the whole header set, and buildHeaders reads only Accept,
        // Content-Type and X-BelraVel-DeviceId from the original, so any other header on the
        // original request is not passed into it.
        val requestBuilder = Request.Builder()
            .url(url)
            .method(request.method, request.body)
            .headers(buildHeaders(request.headers))

        //add relevant tickets
        addRelevantTicket(requestBuilder, request.url.host)

        //Re-create the request and add default query parameters to it
        val newUrl = ConnectionFactory.addQueryParameters(
            requestBuilder.build().url
                .newBuilder()
                .addQueryParameter("app_id", Config.APP_ID).toString(),
            ConnectionFactory.DEFAULT_PARAMETERS)

        // The final URL replaces the builder's URL, so the ticket headers already on the builder
        // are kept and only the address changes.
        DLog.v("APIInterceptor", "Request Url: $newUrl")

        //Build a fresh request with the necessary modifications
        requestBuilder.url(newUrl)

        val newRequest = requestBuilder.build()
        DLog.v("APIInterceptor", "New Request: $newRequest")

        try {
            val response = chain.proceed(newRequest)
            DLog.v("APIInterceptor", "Response: $response")
            // Only a 401 triggers a refresh, and the retry is made once; if the retried call also
            // returns 401, that response goes back to the caller unchanged.
            if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                DLog.e("APIInterceptor", "401 Error")
                // intercept is not a suspend function, so runBlocking holds this OkHttp thread
                // until the ticket call finishes; an exception there is logged and swallowed, so
                // the retry still runs with whatever ticket is cached.
                runBlocking {
                    try {
                        DLog.v("APIInterceptor", "Create ticket request")
                        // The host comes from the original request, not the rewritten URL; for a
                        // host that matches no service URL, fetchNewTicket does nothing, so the
                        // retry sends the same cached access ticket again.
                        fetchNewTicket(request.url.host)

                    } catch (e: Exception) {
                        DLog.e("APIInterceptor", "Ticket request failed")
                        e.printStackTrace()
                    }
                }

                //Need to make the same request but this time, with newer ticket
                // so, that ticket will be obtained by now and cached as well
                //Create new request with cached ticket

                DLog.v("APIInterceptor", "Create Next request, close previous response body")
                // The first response is closed before the chain is called a second time, which
                // releases its body and connection.
                response.close()
                // addHeader appends rather than replaces, so the old ticket headers are removed
                // before the refreshed ticket is added; the builder still holds the URL with
                // app_id and default parameters, so the retry keeps them.
                requestBuilder.removeHeader("X-BelraVel-Ticket")
                requestBuilder.removeHeader("Authorization")
                // This reads the tickets from the managers again, so the retry carries a new
                // ticket only if getTicket stored one there.
                addRelevantTicket(requestBuilder, request.url.host)
                val retryRequest = requestBuilder.build()
                DLog.v("APIInterceptor", "Request after 401: $retryRequest")
                    //call the same URl but with the new ticket in place this time
                val response2 = chain.proceed(retryRequest)
                DLog.v("APIInterceptor", "Response after 401: $response2")
                return response2
            }
            return response
        } catch (e: Exception) {
            // The try covers both proceed calls, so an exception during the retry also ends up as
            // an 800 response.
            e.printStackTrace()

            // Return an error response instead of rethrowing
            val retVal = when (e) {
                is SocketTimeoutException -> "Timeout - Please check your internet connection"
                is UnknownHostException -> "Unable to make a connection. Please check your internet"
                is IOException -> "Server is unreachable, please try again later."
                is IllegalStateException -> e.message.toString()
                else -> e.message.toString()
            }

            // 800 lies outside the 200..299 range, so isSuccessful is false for this response. The
            // body carries the ErrorResponse JSON string, labelled as text/plain.
            return Response.Builder()
                .request(newRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(800)
                .message(retVal)
                .body(ErrorResponse("Error", retVal).toJSONString().toResponseBody("text/plain".toMediaTypeOrNull()))
                .build()
        }
    }

    // ----------------------------------------------------
    // region Headers
    // ----------------------------------------------------

    private fun buildHeaders(oldHeaders: Headers): Headers {

        // default values:
        val defaultHeaders = HashMap<String, String>()
        // An empty header value counts as missing: an original Accept of "" becomes
        // "application/json", and a missing device id falls back to the analytics id.
        defaultHeaders["Accept"] = oldHeaders["Accept"]?.takeIf { it.isNotEmpty() } ?: "application/json"
        defaultHeaders["Content-Type"] = oldHeaders["Content-Type"]?.takeIf { it.isNotEmpty() } ?: "application/json"
        defaultHeaders["X-BelraVel-DeviceId"] = oldHeaders["X-BelraVel-DeviceId"]?.takeIf { it.isNotEmpty() } ?: AnalyticsManager.getAnalyticsId()

        //segmentation token available, add it to the headers
        BelravelAccountManager.getSegmentationToken()?.token?.takeIf { it.isNotEmpty() }?.run {
            // The segmentation token is added only when the account manager has one and it is not
            // empty; otherwise the header is left out entirely.
            defaultHeaders["X-BelraVel-Segmentation-Token"] = this
        }

        return ConnectionFactory.validHeadersFrom(defaultHeaders)
    }

    // endregion Headers

    // ----------------------------------------------------
    // region Ticket API
    // ----------------------------------------------------
    private suspend fun fetchNewTicket(host : String) {
        when {
            Config.MEDIA_URL.contains(host, true) -> {
                SurveyRequestUtil.getTicket(BelravelAccountManager.getCachedAccessTicket())
            }
            Config.DIGITAL_COLLECTIBLES_URL.contains(host, true) -> {
                DigitalCollectiblesRequestUtil.getTicket(BelravelAccountManager.getCachedAccessTicket())
            }
            Config.PICKS_URL.contains(host, true) -> {
                PicksRequestUtil.getTicket(BelravelAccountManager.getCachedAccessTicket())
            }
            Config.PROMOTIONS_OFFERS_URL.contains(host, true) -> {
                PromotionsRequestUtil.getTicket(BelravelAccountManager.getCachedAccessTicket())
            }
            Config.JERSEY_URL.contains(host, true) -> {
                PersonalizedJerseyRequestUtil.getTicket(BelravelAccountManager.getCachedAccessTicket())
            }
            Config.NEW_LOYALTY_URL.contains(host, true) -> {
                NewLoyaltyRequestUtil.getTicket(BelravelAccountManager.getCachedAccessTicket())
            }
        }
    }

    /**
     * Three header styles are used. Survey (media), picks and jersey send the raw ticket as
     * X-BelraVel-Ticket. Digital collectibles, promotions and loyalty send "Bearer <ticket>" in
     * Authorization, or "None" when there is no ticket and the user is not authenticated; an
     * authenticated user with no ticket gets no Authorization header at all.
     */
    private fun addRelevantTicket(requestBuilder: Request.Builder, host: String) {
        //Add the session ticket to the request

        when {
            Config.MEDIA_URL.contains(host, true) -> {
                // When getInstance() or its ticket is null, nothing is added, and an empty ticket
                // is skipped after the log line.
                SurveyManager.getInstance()?.surveyTicket?.let {
                    DLog.v("APIInterceptor", "Media Ticket available, added")
                    if (it.isNotEmpty()) {
                        requestBuilder.addHeader("X-BelraVel-Ticket", it)
                    }
                }
            }
            Config.DIGITAL_COLLECTIBLES_URL.contains(host, true) -> {
                val ticket = DigitalCollectiblesManager.getInstance()?.ticket
                if (!ticket.isNullOrEmpty()) {
                    DLog.v("APIInterceptor", "DLC Ticket available, added")
                    requestBuilder.addHeader("Authorization", "Bearer $ticket")
                } else {
                    // Reached when the ticket is null or empty; the same rule is repeated in the
                    // promotions and loyalty branches.
                    if (!BelravelAccountManager.isUserAuthenticated()) {
                        requestBuilder.addHeader("Authorization", "None")
                    }
                }
            }
            Config.PICKS_URL.contains(host, true) -> {
                PicksManager.getInstance()?.ticket?.let {
                    DLog.v("APIInterceptor", "Picks Ticket available, added")
                    if (it.isNotEmpty()) {
                        requestBuilder.addHeader("X-BelraVel-Ticket", it)
                    }
                }
            }
            Config.PROMOTIONS_OFFERS_URL.contains(host, true) -> {
                val ticket = PromotionsManager.getInstance()?.ticket
                if (!ticket.isNullOrEmpty()) {
                    DLog.v("APIInterceptor", "Promotions Ticket available, added")
                    requestBuilder.addHeader("Authorization", "Bearer $ticket")
                } else {
                    if (!BelravelAccountManager.isUserAuthenticated()) {
                        requestBuilder.addHeader("Authorization", "None")
                    }
                }
            }
            Config.JERSEY_URL.contains(host, true) -> {
                PersonalizedJerseyManager.getInstance()?.ticket?.let {
                    DLog.v("APIInterceptor", "Ticket available, added")
                        // Unlike the other X-BelraVel-Ticket branches, an empty ticket is still
                        // added here.
                        requestBuilder.addHeader("X-BelraVel-Ticket", it)
                }
            }
            Config.NEW_LOYALTY_URL.contains(host, true) -> {
                val ticket = NewLoyaltyManager.getInstance()?.ticket
                if (!ticket.isNullOrEmpty()) {
                    DLog.v("APIInterceptor", "Ticket available, added")
                    requestBuilder.addHeader("Authorization", "Bearer $ticket")
                } else {
                    if (!BelravelAccountManager.isUserAuthenticated()) {
                        requestBuilder.addHeader("Authorization", "None")
                    }
                }
            }
            else -> {
                // Hosts that match no service URL fall back to the account's cached access ticket,
                // which is sent only when it is not empty.
                BelravelAccountManager.getCachedAccessTicket()?.takeIf { it.isNotEmpty() }?.run {
                    requestBuilder.addHeader("X-BelraVel-Ticket", this)
                }
            }
        }
    }

    // endregion ticket API
}
