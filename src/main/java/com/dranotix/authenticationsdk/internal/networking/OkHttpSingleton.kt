package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * One OkHttp client (with a small disk cache) shared by every Retrofit the SDK builds.
 */
internal object OkHttpSingleton {
    /**
     * Setting that sends every SDK request to another server (scheme, host and port), keeping the
     * path: the system property or, when unset, the environment variable of this name.
     */
    const val SERVER_OVERRIDE = "authsdk.server.url"

    @Volatile
    private var client: OkHttpClient? = null

    fun provideOkHttpClient(context: Context): OkHttpClient =
        client ?: synchronized(this) {
            client ?: OkHttpClient.Builder()
                .cache(Cache(File(context.cacheDir, "authsdk_http_cache"), CACHE_SIZE))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(serverOverrideInterceptor())
                .build()
                .also { client = it }
        }

    private fun serverOverrideInterceptor() = Interceptor { chain ->
        val target = (System.getProperty(SERVER_OVERRIDE) ?: System.getenv(SERVER_OVERRIDE))
            ?.toHttpUrlOrNull()
        val request = chain.request()
        if (target == null) {
            chain.proceed(request)
        } else {
            val url = request.url.newBuilder()
                .scheme(target.scheme).host(target.host).port(target.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }

    private const val CACHE_SIZE = 5L * 1024 * 1024
}
