/*
 * Copies the member's session values from a fixed Data snapshot into headers on each outgoing
 * request, then passes the rebuilt request down the chain. Data is captured at construction and
 * its fields are read-only, so new session values need a new interceptor.
 */
package com.dranotix.tickets.network.retrofit

import com.dranotix.tickets.TmxConstants
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Adds the signed-in member's session to every request: host and archtics access tokens, member
 * id and emails. Empty values are left out.
 */
internal class SessionInterceptor(private val data: Data) : Interceptor {

    data class Data(
        val hostToken: String,
        val archticsToken: String,
        val memberId: String,
        val hostEmail: String,
        val archticsEmail: String
    )

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        /**
         * builder.header replaces any header of the same name that the request already carries,
         * rather than adding a second one.
         */
        val builder = chain.request().newBuilder()
        /**
         * The helper skips empty values, so an empty value is never sent as a header; for example,
         * an empty archticsToken leaves that header off while the other four still go.
         */
        fun add(name: String, value: String) {
            if (value.isNotEmpty()) builder.header(name, value)
        }
        add(TmxConstants.AccountDetails.HEADER_KEY_ACCESS_TOKEN_HOST, data.hostToken)
        add(TmxConstants.AccountDetails.HEADER_KEY_ACCESS_TOKEN_ARCHTICS, data.archticsToken)
        add(TmxConstants.AccountDetails.HEADER_KEY_MEMBER_ID, data.memberId)
        add(TmxConstants.AccountDetails.HEADER_KEY_EMAIL_HOST, data.hostEmail)
        add(TmxConstants.AccountDetails.HEADER_KEY_EMAIL_ARCHTICS, data.archticsEmail)
        return chain.proceed(builder.build())
    }
}
