/*
 * Holds one call, which sends the given query map to the venue info endpoint and parses the reply
 * as venue details.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Service for retrieving venue information.
 */
interface DiscoveryVenueInfoService {

    @GET("api/venue/info")
    suspend fun getMFXVenueInfo(
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryVenueDetailsResponse>
}
