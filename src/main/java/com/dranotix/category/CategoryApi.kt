package com.dranotix.category

import com.dranotix.category.model.ConfigurationHeaderResponse
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The category page being opened: its url and the language and market it is read in. */
data class CategoryParams(
    val language: String,
    val categoryUrl: String,
    val market: TMMarketDomain
)

/** User agent the SDK's web requests send (the host app's web view user agent). */
class ApiUserAgentProvider {
    var discoveryUserAgent: String = ""
}

/** The web shop's category list. */
interface CategoryService {
    @GET("api/categories")
    suspend fun getCategoryResponse(
        @QueryMap queryParams: Map<String, String>
    ): retrofit2.Response<ConfigurationHeaderResponse>
}

/** Sends the user agent with category requests. */
class CategoryInterceptor(
    private val apiEndPointProvider: ApiEndPointProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (apiUserAgentProvider.discoveryUserAgent.isNotEmpty()) {
            builder.header("User-Agent", apiUserAgentProvider.discoveryUserAgent)
        }
        return chain.proceed(builder.build())
    }
}
