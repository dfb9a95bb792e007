/*
 * Adds a common set of headers to every outgoing OkHttp request before passing it on down the
 * chain: JSON content type, a versioned accept type, language, client SDK version, API key and
 * user agent. A device id is added only when the caller has not set one. The Context it holds is
 * used only for the user agent and the device id.
 */
package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * @description This is an interceptor for all common headers all requests
 */
internal class EnvironmentInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val builder: Request.Builder = original.newBuilder()
            .header(HEADER_CONTENT_TYPE, CONTENT_TYPE_JSON)
            .header(HEADER_ACCEPT, ACCEPT_JSON)
            .header(HEADER_ACCEPT_LANGUAGE, LocaleHelper.getAcceptLanguageHeader())
            .header(
                HEADER_CLIENT_SDK,
                CLIENT_SDK_PREFIX + CommonUtils.getPsdkVersionString()
            )
            .header(HEADER_API_KEY, ConfigManager.getInstance().consumerApiKey)
            .header(HEADER_USER_AGENT, context.buildUserAgent())

        // header() replaces any existing value, so the fixed headers above always override the
        // caller's. The device id is the exception: a value already on the request is kept.
        if (original.header(HEADER_DEVICE_ID) == null) {
            builder.header(HEADER_DEVICE_ID, DeviceIdUtils.getUniqueUserId(context))
        }

        return chain.proceed(builder.build())
    }

    private companion object {
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val CONTENT_TYPE_JSON = "application/json"
        const val HEADER_ACCEPT = "Accept"
        /**
         * Accept asks for a versioned vendor JSON media type rather than plain application/json,
         * so changing it changes which API version the server is asked for.
         */
        const val ACCEPT_JSON = "application/vnd.amgr.v1.2+json"
        const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
        const val HEADER_CLIENT_SDK = "X-Tmx-Client-SDK"
        const val CLIENT_SDK_PREFIX = "Android v"
        const val HEADER_API_KEY = "X-API-Key"
        const val HEADER_USER_AGENT = "User-Agent"
        const val HEADER_DEVICE_ID = "x-tmx-device-id"
    }
}
