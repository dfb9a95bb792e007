/*
 * Sends the cancellation as a Volley DELETE, with optional credentials for each backend, and
 * routes success and failure back to the given TmxNetworkRequestListener. When the response
 * carries the polling-rate header, the body is parsed, its polling rate is set from the header,
 * and the body is re-serialized. That way the listener's parser sees the rate in the JSON.
 */
package com.dranotix.tickets.transfer

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

internal class CancelTransferNetworkRequest(
    url: String,
    requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    host: TmxNetworkRequest.BackendData?,
    archtics: TmxNetworkRequest.BackendData?,
    microflex: TmxNetworkRequest.BackendData?,
    sportXR: TmxNetworkRequest.BackendData?
) : TmxNetworkRequest(
    Request.Method.DELETE,
    url,
    requestBody,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener),
    host, archtics, microflex, sportXR
) {

    companion object {
        /**
         * The fallback applies only when the header key is present but maps to a null value.
         */
        const val DEFAULT_POLLING_RATE = 5000
        const val BASE_TO_MILLI = 1000
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        val parseResponse = super.parseNetworkResponse(response)
        val headers = response?.headers
        val result = parseResponse?.result
        // For example, a header value "3" becomes 3 × 1000 = 3000 ms in pollingRate. Cache headers
        // are re-derived from the raw response. Without the header, the parent's parsed response
        // is returned unchanged.
        if (result != null && headers != null && headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
            val polling =
                Gson().fromJson(result, TmxCancelTransferResponseBody::class.java)
            val pollingRate: Long =
                headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()
                    ?.times(BASE_TO_MILLI) ?: DEFAULT_POLLING_RATE.toLong()
            return Response.success(
                Gson().toJson(polling.copy(pollingRate = pollingRate)),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }
        return parseResponse
    }
}
