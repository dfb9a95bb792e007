/*
 * Retrofit interface for event endpoints: one search returns a container of events, and two detail
 * lookups, one by id alone and one by domain plus id, return event details. Every call passes
 * extra query parameters through a map.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEventsContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface DiscoveryEventService {
    @GET("discovery/v2/events")
    suspend fun getEvents(
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryEventsContainerResponse>

    @GET("discovery/v2/events/{id}")
    suspend fun getEventDetailsV2(
        @Path("id") id: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryEventDetailsResponse>

    /**
     * The domain segment comes before the id in the path, so swapping the two arguments requests a
     * different URL.
     */
    @GET("discovery/v2/events/{domain}/{id}")
    suspend fun getEventDetails(
        @Path("domain") domain: String,
        @Path("id") id: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryEventDetailsResponse>

}
