/*
 * Lazily builds one OkHttpClient and one Gson converter factory, which APIClient reads each time
 * it builds Retrofit. Each is kept in a nullable field that is filled on first read and never
 * cleared.
 */
package com.belravel.nba.mobile.application.interfaces

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory

object Worker {

    private var mClient: OkHttpClient? = null
    val client: OkHttpClient
        get() {
            if (mClient == null) {
                // NONE level keeps request URLs and bodies, such as the api_key query and push
                // token, out of the device log.
                val intLogger = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
                val builder = OkHttpClient.Builder()
                // Connect, read and write each wait up to 60 seconds before failing.
                builder.connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(intLogger)
                mClient = builder.build()
            }
            // The field is non-null here because the branch above filled it when empty.
            return mClient as OkHttpClient
        }


    private var mGsonConverter: GsonConverterFactory? = null
    val gsonConverter: GsonConverterFactory
        get() {
            if (mGsonConverter == null) {
                // Lenient parsing accepts non-strict JSON such as unquoted names, and characters
                // like < and = are written as-is, not as unicode escapes.
                mGsonConverter = GsonConverterFactory.create(
                        GsonBuilder()
                                .setLenient()
                                .disableHtmlEscaping()
                                .create())
            }
            // Non-null here for the same reason as the client.
            return mGsonConverter as GsonConverterFactory
        }
}
