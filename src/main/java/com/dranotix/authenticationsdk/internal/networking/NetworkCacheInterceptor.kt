package com.dranotix.authenticationsdk.internal.networking

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets successful answers be kept in the HTTP cache for a minute when [shouldCache] is set, and
 * keeps them out of it otherwise.
 */
internal class NetworkCacheInterceptor(private val shouldCache: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val cacheControl = if (shouldCache && response.isSuccessful) "public, max-age=$MAX_AGE_SECONDS" else "no-store"
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", cacheControl)
            .build()
    }

    private companion object {
        const val MAX_AGE_SECONDS = 60
    }
}
