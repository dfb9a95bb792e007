/*
 * Sends a POST request that starts a transfer, with its headers built once at construction. The
 * global user id and Accept-Language headers are always set. When MFA is on, a non-empty dvt is
 * added, plus one member-id header chosen by the event source and taken from that source's backend
 * data. The response goes through the base parser; when a polling-rate header is present, the body
 * is rewritten with that rate in milliseconds.
 */
package com.dranotix.tickets.transfer

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

internal class InitiateTransferNetworkRequest(
    configManager: ConfigManager,
    url: String,
    requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    private val isMfaEnabled: Boolean,
    private val dvt: String?,
    private val eventSource: EventSource?,
    hostData: TmxNetworkRequest.BackendData?,
    archticsData: TmxNetworkRequest.BackendData?,
    mfxData: TmxNetworkRequest.BackendData?,
    sportXRData: TmxNetworkRequest.BackendData?,
    globalUserId: String
) : TmxNetworkRequest(
    Request.Method.POST,
    url,
    requestBody,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener),
    hostData,
    archticsData,
    mfxData,
    sportXRData,
    buildMap {
        // Add specific headers only if MFA is enabled
        if (isMfaEnabled) {
            dvt?.takeIf { it.isNotEmpty() }?.let {
                put("x-tmx-dvt", it)
            }
            // Sources other than the four listed add no member-id header.
            when (eventSource) {
                EventSource.HOST ->
                    put("x-host-member-id", hostData?.memberInfo?.id.toString())

                EventSource.ARCHTICS ->
                    put("x-team-member-id", archticsData?.memberInfo?.id.toString())

                EventSource.MICROFLEX ->
                    put("x-microflex-member-id", mfxData?.memberInfo?.id.toString())

                EventSource.SPORTXR ->
                    put("x-microflex-member-id", sportXRData?.memberInfo?.id.toString())

                else -> {}
            }
        }
        put("X-Tmx-Global-User-Id", globalUserId)
        put("Accept-Language", configManager.locale)
    },
) {

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        val baseRes = super.parseNetworkResponse(response)
        val resp = baseRes?.result
        val headers = response?.headers

        // update pollingRate from the polling rate header
        if (resp!= null && headers != null && headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
            // The body is decoded, given the new pollingRate through copy, and encoded again, so
            // the string result carries the header's value instead of whatever the server put in
            // the body.
            val body = Gson().fromJson(resp, TmxInitiateTransferResponseBody::class.java)
            val pollingRate =
                headers["x-tmx-host-transfer-polling-rate-seconds"]?.let { (it.toLong()) * 1000 } ?: 5000L
            return Response.success(
                Gson().toJson(
                    body.copy(
                        pollingRate = pollingRate
                    )
                ),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }
        // Without the header, or with a null result, the base response is returned as is.
        return baseRes
    }
}
