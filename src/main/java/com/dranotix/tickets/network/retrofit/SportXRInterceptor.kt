package com.dranotix.tickets.network.retrofit

import com.dranotix.tickets.network.TmxNetworkRequest
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the SportXR session token to requests of a SportXR session; an empty token adds nothing.
 */
internal class SportXRInterceptor(private val data: SessionInterceptor.Data) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (data.hostToken.isNotEmpty()) builder.header(TmxNetworkRequest.TMX_HEADER_SPORTXR_TOKEN, data.hostToken)
        return chain.proceed(builder.build())
    }
}
