/*
 * Retrofit interface for venue lookups. A query-map search and a legacy-id lookup both return a
 * venues container. Lookups by id, and by host plus id, return the details of a single venue.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.DiscoveryVenuesContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscoveryVenueService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative paths used by the other calls here.
     */
    @GET("/discovery/v2/venues")
    suspend fun getVenueSearchDetails(
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryVenuesContainerResponse>

    @GET("discovery/v2/venues/{id}")
    suspend fun getDiscoveryVenueDetails(
        @Path("id") venueId: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryVenueDetailsResponse>

    @GET("discovery/v2/venues/{host}/{id}")
    suspend fun getDiscoveryHostVenueDetails(
        @Path("host") host: String,
        @Path("id") venueId: String,
        @Query("locale") locale: String
    ): Response<DiscoveryVenueDetailsResponse>

    @GET("discovery/v2/venues/legacy")
    suspend fun getLegacyVenueDetails(
        @Query("id") venueId: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryVenuesContainerResponse>
}
