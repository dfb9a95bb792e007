package com.dranotix.promoted

import com.dranotix.category.ApiUserAgentProvider
import okhttp3.Interceptor
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** Tracking link of the promoted ad the page last showed. */
class PromotedAdLinkProvider {
    var discoveryPromotedAdLink: String = ""
}

/** Reports a promoted ad click by loading its tracking link. */
interface PromotedAdService {
    @GET
    fun getPromotedAdCall(@Url url: String): Call<ResponseBody>
}

/** Sends the user agent with tracking calls. */
class TMPromotedAdInterceptor(
    private val promotedAdLinkProvider: PromotedAdLinkProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val builder = chain.request().newBuilder()
        if (apiUserAgentProvider.discoveryUserAgent.isNotEmpty()) {
            builder.header("User-Agent", apiUserAgentProvider.discoveryUserAgent)
        }
        return chain.proceed(builder.build())
    }
}
