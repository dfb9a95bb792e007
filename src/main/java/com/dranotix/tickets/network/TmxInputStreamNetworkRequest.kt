/*
 * A Volley request that hands back the raw response body as bytes and sends the optional map as
 * request parameters. On failure it turns the error response body into a UTF-8 message on the
 * error's cause.
 */
package com.dranotix.tickets.network

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import kotlin.text.Charsets

class TmxInputStreamNetworkRequest(
    method: Int,
    mUrl: String,
    errorListener: Response.ErrorListener,
    private val listener: Response.Listener<ByteArray>,
    private val params: HashMap<String, String>?
) : Request<ByteArray>(method, mUrl, errorListener) {

    /**
     * Responses are never stored in Volley's cache, even though parseNetworkResponse still builds
     * cache headers.
     */
    init {
        setShouldCache(false)
    }

    /**
     * Volley encodes these as the form body for methods that send one, and null means no
     * parameters.
     */
    @Throws(AuthFailureError::class)
    override fun getParams(): MutableMap<String, String>? {
        return params
    }

    override fun deliverResponse(response: ByteArray) {
        listener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        return Response.success(
            response.data,
            HttpHeaderParser.parseCacheHeaders(response)
        )
    }

    /**
     * A null error yields null. With a response, its body becomes the message of a new VolleyError
     * set as the cause, or null when the body is empty, and the same error is returned.
     */
    override fun parseNetworkError(volleyError: VolleyError?): VolleyError? {
        return volleyError?.let {
            if (volleyError.networkResponse != null) {
                volleyError.initCause(
                    VolleyError(
                        if (volleyError.networkResponse.data!!.isEmpty()) null else String(
                            volleyError.networkResponse.data,
                            Charsets.UTF_8
                        )
                    )
                )
            }
            volleyError
        }
    }
}
