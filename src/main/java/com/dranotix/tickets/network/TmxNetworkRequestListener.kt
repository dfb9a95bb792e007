package com.dranotix.tickets.network

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Result of one SDK network request: the body on success, the HTTP status and body on failure.
 */
interface TmxNetworkRequestListener {
    fun onResponse(response: String?)

    fun onError(statusCode: Int, error: String?)
}

/**
 * Hands a Volley success to the request's listener.
 */
class TmxNetworkResponseListener(private val listener: TmxNetworkRequestListener?) : Response.Listener<String> {
    override fun onResponse(response: String?) {
        listener?.onResponse(response)
    }
}

/**
 * Hands a Volley failure to the request's listener with its status code (0 without a response)
 * and response body, or the error's message.
 */
class TmxNetworkResponseErrorListener(private val listener: TmxNetworkRequestListener?) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        val networkResponse = error?.networkResponse
        val statusCode = networkResponse?.statusCode ?: 0
        val body = networkResponse?.data?.let { String(it, Charsets.UTF_8) }
        listener?.onError(statusCode, body ?: error?.message)
    }
}

/**
 * What a request is for; the queue groups requests by it.
 */
enum class RequestTag {
    GET_ALL_EVENTS,
    GET_ALL_TICKETS,
    GET_EVENT_ORDER,
    GET_TRANSFER_INFO,
    GET_RESELL_INFO,
    POST_DELIVERY_TICKETS,
    LOAD_INVITES,
    GET_TERMS_OF_USE,
    ACCEPT_TERMS_OF_USE,
    RESEND_VERIFICATION_CODE,
    SUBMIT_VERIFICATION_CODE,
    CANCEL_RESELL,
    START_TRANSFER,
    CANCEL_TRANSFER
}
