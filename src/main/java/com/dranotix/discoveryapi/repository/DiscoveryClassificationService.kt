/*
 * Retrofit declarations for the Discovery API classification list and single-classification calls;
 * because they are suspend functions returning Response, a non-2xx status comes back as an
 * unsuccessful Response.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.models.classification.DiscoveryClassificationData
import com.dranotix.discoveryapi.models.classification.DiscoveryClassificationsContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** Discovery API classification endpoints. */
interface DiscoveryClassificationService {
    @GET("discovery/v2/classifications")
    suspend fun getClassifications(
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryClassificationsContainerResponse>

    /**
     * The body is one classification object, not the `_embedded` container.
     */
    @GET("discovery/v2/classifications/{id}")
    suspend fun getClassificationDetails(
        @Path("id") id: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<DiscoveryClassificationData>
}
