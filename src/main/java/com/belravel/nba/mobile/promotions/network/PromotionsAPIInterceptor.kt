/*
 * Rewrites each outgoing promotions request with JSON headers, an optional bearer ticket, a
 * segmentation token header, and app_id plus default query parameters. A 401 triggers one blocking
 * ticket refresh and a single retry that reuses the same builder. Exceptions inside the try block
 * become a synthetic response carrying an ErrorResponse body instead of being thrown.
 */
package com.belravel.nba.mobile.promotions.network

import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.promotions.PromotionsManager
import com.belravel.nba.mobile.promotions.model.result.ErrorResponse
import com.belravel.nba.mobile.util.config.Config
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class PromotionsAPIInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        DLog.v("PromotionsRequestUtil", "Original Request: $request")

        val headers = buildHeaders()

        // headers() replaces every header on the incoming request, so only the two JSON headers
        // remain before the auth headers below are added.
        val builder = request.newBuilder()
                .headers(headers)

        val ticket = PromotionsManager.getInstance()?.ticket
        // When the ticket is empty or missing, the request goes out without Authorization, and the
        // 401 path below is what obtains a ticket.
        if (!ticket.isNullOrEmpty()){
            DLog.v("PromotionsRequestUtil", "Ticket available, added $ticket")
            builder.addHeader("Authorization", "Bearer $ticket")
        }
        // The segmentation header is always sent, with an empty value when no token is available.
        val token = if (BelravelAccountManager.getSegmentationToken() != null) { BelravelAccountManager.getSegmentationToken().getToken() }  else { "" }
        builder.addHeader("X-BelraVel-Segmentation-Token", token)

        // app_id is appended first, then ConnectionFactory adds its default parameters to the
        // resulting string URL.
        val url = chain.request().url.newBuilder().addQueryParameter("app_id", Config.APP_ID).toString()
        val newUrl = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS)
        DLog.v("PromotionsRequestUtil", "Request Url: $newUrl")
        val newRequest = builder.url(newUrl).build()
        DLog.v("PromotionsRequestUtil", "New Request: $newRequest")

        try {
            var response = chain.proceed(newRequest)
            DLog.v("PromotionsRequestUtil", "Response: $response")
            if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED){
                DLog.e("PromotionsRequestUtil", "401 Error")
                // runBlocking holds the calling thread until getTicket returns. A failure is only
                // logged, so the retry still goes out with whatever ticket PromotionsManager
                // holds.
                runBlocking {
                    try {
                        DLog.v("PromotionsRequestUtil", "Create ticket request")
                        val token = BelravelAccountManager.getCachedAccessTicket()
                        PromotionsRequestUtil.getTicket(token)
                    } catch (e: Exception) {
                        DLog.e("PromotionsRequestUtil", "Ticket request failed")
                        e.printStackTrace()
                    }
                }
                DLog.v("PromotionsRequestUtil", "Create Next request, close previous response body")
                // The first response is closed before proceeding again on the chain so that its
                // body and connection are released.
                response!!.close()
                val ticket = PromotionsManager.getInstance()?.ticket
                if (ticket != null){
                    // header() overwrites the Authorization value added earlier instead of adding
                    // a second one. With no ticket, the request is retried unchanged.
                    builder.header("Authorization", "Bearer $ticket")
                    DLog.v("PromotionsRequestUtil", "Adding authorization header $ticket")
                }
                val nextRequest = builder.build()
                DLog.v("PromotionsRequestUtil", "Request after 401: $nextRequest")
                // Only one retry is made, so a second 401 is returned to the caller as it is.
                response = chain.proceed(nextRequest)
                DLog.v("PromotionsRequestUtil", "Response after 401: $response")
            }
            return response!!
        }catch (e: Exception){
            e.printStackTrace()
            // SocketTimeoutException and UnknownHostException are IOException subtypes, so they
            // must be matched before the IOException branch or they would get its message.
            val message = when(e){
                is SocketTimeoutException -> "Timeout - Please check your internet connection"
                is UnknownHostException -> "Unable to make a connection. Please check your internet"
                is IOException -> "Server is unreachable, please try again later."
                is IllegalStateException -> e.message.toString()
                else -> e.message.toString()
            }
            val responseBody = ErrorResponse("Error",message).toJSONString()
                .toResponseBody("text/plain".toMediaTypeOrNull())
            // Synthetic response with a non-HTTP code so callers can tell local failures apart
            return Response.Builder()
                .request(newRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(800)
                .message(message)
                .body(responseBody)
                .build()
        }

    }

    private fun buildHeaders(): Headers {
        val headersMap = HashMap<String, String>()
        headersMap["Accept"] = "application/json"
        headersMap["Content-Type"] = "application/json"

        return ConnectionFactory.validHeadersFrom(headersMap)
    }
}
