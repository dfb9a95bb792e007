package com.dranotix.tickets.network

import com.android.volley.Request

/**
 * Where the SDK hands its server requests to be sent.
 */
interface IQueueNetworkRequests {
    fun addNewRequest(request: Request<String>)
}
