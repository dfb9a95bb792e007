package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * With no network, answers a GET from the cache (up to a day old) instead of failing.
 */
internal class OfflineCacheInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.method == "GET" && !NetworkUtils.isInternetConnected(context)) {
            request = request.newBuilder()
                .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(1, TimeUnit.DAYS).build())
                .build()
        }
        return chain.proceed(request)
    }
}
