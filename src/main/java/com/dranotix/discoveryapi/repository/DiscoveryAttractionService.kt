/*
 * Retrofit declarations for the Discovery API attraction search and details calls, each a suspend
 * function returning Response, so an HTTP error status arrives as an unsuccessful Response instead
 * of an exception. Search calls return a container of attractions, and details calls return one
 * attraction.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryAttractionsContainerResponse
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Discovery API attraction endpoints. */
interface DiscoveryAttractionService {
    @GET("discovery/v2/attractions")
    suspend fun getAttractionSearchDetails(
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryAttractionsContainerResponse>

    @GET("discovery/v2/attractions")
    suspend fun getLegacyAttractionDetails(
        @QueryMap queryParams: Map<String, String>,
        @Query("domain") domain: String
    ): Response<DiscoveryAttractionsContainerResponse>

    @GET("discovery/v2/attractions/{host}/{id}")
    suspend fun getLegacyAttractionDetails(
        @Path("host") host: String,
        @Path("id") id: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryAttractionDetailsResponse>

    @GET("discovery/v2/attractions/{id}")
    suspend fun getDiscoveryAttractionDetails(
        @Path("id") id: String,
        @Query("source") source: String,
        @Query("domain") domain: String
    ): Response<DiscoveryAttractionDetailsResponse>
}
