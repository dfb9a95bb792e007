/*
 * Retrofit interface that fetches city media from a full URL given by the caller, sending the
 * bypass header as true unless the caller overrides it.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.models.DiscoveryCityMediaResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface DiscoveryCityService {

    @GET
    suspend fun getCityMedia(
        @Url url: String,
        @Header("X-Bypass-Interceptor") bypassInterceptor: Boolean = true
    ): Response<DiscoveryCityMediaResponse>
}
