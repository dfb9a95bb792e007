/*
 * Builds a Volley request for transfer polling endpoints. It passes fixed Accept, Accept-Language
 * and Member-Id headers and the backend data to TmxNetworkRequest, and forwards results to the two
 * callbacks. When the server sends a polling-rate header and the body has no status, the body is
 * rewritten to a JSON object holding only polling_key and polling_rate in milliseconds. Callers
 * can then parse it as an AcceptInviteResponse. All other bodies pass through unchanged.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.LocaleHelper

/**
 * The success callback receives the body string as returned by parseNetworkResponse, not a typed
 * object.
 */
class TransferPollingNetworkRequest<R : TransferPollingResponse>(
    url: String,
    successCallback: (response: String) -> Unit,
    errorCallback: (error: Throwable) -> Unit,
    requestBody: String = "",
    httpMethod: Int = Request.Method.GET,
    hostData: TmxNetworkRequest.BackendData?,
    archticsData: TmxNetworkRequest.BackendData?,
    mfxData: TmxNetworkRequest.BackendData?,
    sportXRData: TmxNetworkRequest.BackendData?
) : TmxNetworkRequest(
    method = httpMethod,
    url = url,
    requestBody = requestBody,
    listener = Response.Listener { response: String -> successCallback(response) },
    errorListener = Response.ErrorListener { error -> errorCallback(error) },
    hostData = hostData,
    archticsData = archticsData,
    mfxData = mfxData,
    sportXRData = sportXRData,
    headers = mapOf(
        "Accept" to "application/vnd.amgr.v1.2+json",
        "Accept-Language" to LocaleHelper.getAcceptLanguageHeader(),
        "Member-Id" to UserInfoManager.getInstance().memberId
    )
) {

    companion object {
        /**
         * Converts the header's seconds into the milliseconds stored in polling_rate.
         */
        const val BASE_TO_MILLI = 1000
        const val DEFAULT_POLLING_RATE = 5 * BASE_TO_MILLI
    }
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {

        // The base class does the normal string parse, and this result is returned as is unless
        // the rewrite below applies.
        var suppliedResponse = super.parseNetworkResponse(response)

        val headers = response?.headers
        val result = suppliedResponse?.result
        // A null response, missing headers or a failed base parse all skip the rewrite.
        if (result != null && headers != null) {
            if (headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
                // R is erased at runtime and the base type is abstract, so status is read through
                // Accept, whose status field every response type shares.
                val pollingResponse: TransferPollingResponse? = Gson().fromJson(result, TransferPollingResponse.Accept::class.java)
                // A body without a status is the initial accept response: rebuild it with the polling rate from the header
                if (pollingResponse?.status == null) {
                    val transferAccepted = AcceptInviteResponse.fromJson(result)
                    // The header gives seconds, so a value of 3 becomes 3000 ms, and a missing
                    // header value falls back to 5, giving 5000 ms.
                    transferAccepted?.pollingRate  = (headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()
                        ?: 5) * BASE_TO_MILLI
                    // The replacement keeps the cache entry parsed from the original response. Its
                    // values come from the parsed object, so a failed parse leaves both null.
                    suppliedResponse = Response.success(
                        Gson().toJson(
                            JsonObject().apply {
                                addProperty(
                                    "polling_key",
                                    transferAccepted?.pollingKey
                                )
                                addProperty("polling_rate", transferAccepted?.pollingRate)
                            }
                        ).toString(),
                        HttpHeaderParser.parseCacheHeaders(response)
                    )
                }
            }
        }

        return suppliedResponse
    }
}
