/*
 * Sends in-app transfer requests through the shared TmxNetworkRequest, with fixed headers and the
 * caller's String and error callbacks passed straight through. The parent parses each response
 * first, and parseNetworkResponse then checks for the polling-rate header. If the header is
 * present, the body is read as an accept status. When that status field is absent, the body is
 * rebuilt as a small JSON object holding polling_key and polling_rate. Callers therefore get
 * either the untouched body or this rebuilt form, depending on the header and the body's content.
 */
package com.dranotix.tickets.transfer.inapp.common

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.LocaleHelper

/**
 * The header map is built when the object is constructed, so Member-Id and Accept-Language hold
 * the values current at that moment, not at send time.
 */
internal class TransferInAppNetworkRequest(
    httpMethod: Int, url: String, successCallback: (String) -> Unit,
    errorCallback: (Throwable) -> Unit,
    requestBody: String?,
    hostData: TmxNetworkRequest.BackendData?,
    archticsData: TmxNetworkRequest.BackendData?,
    mfxData: TmxNetworkRequest.BackendData?,
    sportXRData: TmxNetworkRequest.BackendData?,
    tag: RequestTag? = null,
) : TmxNetworkRequest(
    httpMethod, url, requestBody, { successCallback(it) }, { errorCallback(it) },
    hostData, archticsData, mfxData, sportXRData,
    mapOf(
        "Accept" to "application/vnd.amgr.v1.2+json",
        "Accept-Language" to LocaleHelper.getAcceptLanguageHeader(),
        "Member-Id" to UserInfoManager.getInstance().memberId
    ),
    tag
) {

    companion object {
        /**
         * The header gives seconds, so this factor turns a header of "2" into 2000 milliseconds.
         */
        const val BASE_TO_MILLI = 1000
        /**
         * Fallback in milliseconds, used only when the header's value is null.
         */
        const val DEFAULT_POLLING_RATE = 5000
    }

    // When the polling-rate header is present and the body is not an accept status,
    // the body is replaced by the polling key and the polling rate in milliseconds.
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        // Both the header and the parsed result must be non-null before any rewriting is tried.
        var parsed = super.parseNetworkResponse(response)
        val headers = response?.headers
        val result = parsed?.result
        if (headers != null && result != null &&
            headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {

            // A body without the accept-status field maps to an object whose acceptTransferStatus
            // is null, which sends control down the rewrite path.
            val acceptStatusResponse = Gson().fromJson(result, TransferPollingResponse.Accept::class.java)

            if (acceptStatusResponse?.acceptTransferStatus == null) {
                val acceptInviteResponse = AcceptInviteResponse.fromJson(result)
                // Because toLong() is called directly, a non-numeric header value throws here
                // instead of using the default.
                acceptInviteResponse?.pollingRate = headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()?.times(
                    BASE_TO_MILLI
                ) ?: DEFAULT_POLLING_RATE.toLong()
                val resultJson = Gson().toJson(
                    JsonObject().apply {
                        addProperty("polling_key", acceptInviteResponse?.pollingKey)
                        addProperty("polling_rate", acceptInviteResponse?.pollingRate)
                    }
                ).toString()
                // The cache headers are parsed again from the original response, so only the body
                // changes.
                parsed = Response.success(
                    resultJson,
                    HttpHeaderParser.parseCacheHeaders(response)
                )
            }
        }
        return parsed
    }
}
