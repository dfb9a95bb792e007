package com.dranotix.tickets.network.retrofit

import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.util.CommonUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which SDK version sends the request, as the Volley requests do.
 */
internal class VersionControllerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(
                    TmxNetworkRequest.TMX_CLIENT_HEADER_KEY,
                    TmxNetworkRequest.TMX_CLIENT_HEADER_VALUE_PREFIX + CommonUtils.getPsdkVersionString()
                )
                .build()
        )
}
