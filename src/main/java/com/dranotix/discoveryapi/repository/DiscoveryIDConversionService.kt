/*
 * Sends the ids as a single `id` query value under the given host path segment and returns a list
 * of strings.
 */
package com.dranotix.discoveryapi.repository

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DiscoveryIDConversionService {
    @GET("/discovery/v2/ids/{host}")
    suspend fun getDiscoveryIds(@Path("host") host: String, @Query("id") ids: String): Response<List<String>>
}
