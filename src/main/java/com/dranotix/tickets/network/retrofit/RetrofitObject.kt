/*
 * Builds Retrofit instances against one base URL, made from the global base URL and config path
 * plus a trailing slash, with Gson conversion. The three builders differ only in their OkHttp
 * interceptor chain and timeouts: plain, session, and session with SportXR. Each call builds a
 * fresh client and overwrites the shared retrofit field with the newest instance.
 */
package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * @description This is the retrofit object that contains the base url.
 */
internal object RetrofitObject {
    /**
     * Holds whichever Retrofit was built last by any of the three builders; it stays null until
     * one of them runs.
     */
    var retrofit: Retrofit? = null

    /**
     * Applied to the call, connect, read and write timeouts of both session clients; the plain
     * client keeps OkHttp's defaults.
     */
    private const val TIMEOUT_SECONDS = 60L

    /**
     * @param context the context
     * @return a [Retrofit] instance
     */
    fun build(context: Context): Retrofit {
        // Interceptors run in the order they are added, so the common headers are already set when
        // the version interceptor sees the request.
        val client = OkHttpClient.Builder()
            .addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(VersionControllerInterceptor())
            .build()

        // Retrofit rejects a base URL that does not end in a slash, hence the appended one.
        val retrofit = Retrofit.Builder()
            .baseUrl("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        this.retrofit = retrofit
        return retrofit
    }

    /**
     * @param context the context
     * @param data session metadata
     * @return a [Retrofit] instance
     */
    fun buildSessionRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(SessionInterceptor(data))
            .addInterceptor(VersionControllerInterceptor())
            .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        this.retrofit = retrofit
        return retrofit
    }

    /**
     * @param context the context
     * @param data session metadata
     * @return a [Retrofit] instance
     */
    fun buildSportXRSessionRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        // Both session interceptors get the same session data and run after the common headers,
        // with SessionInterceptor ahead of SportXRInterceptor.
        val client = OkHttpClient.Builder()
            .addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(SessionInterceptor(data))
            .addInterceptor(SportXRInterceptor(data))
            .addInterceptor(VersionControllerInterceptor())
            .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        this.retrofit = retrofit
        return retrofit
    }
}
