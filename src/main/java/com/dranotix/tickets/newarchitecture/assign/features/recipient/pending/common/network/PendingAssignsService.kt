/*
 * Retrofit API with v1 and v2 GET calls for pending assigns. Each call returns a JSON list and
 * sends an isBoth: true header.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.PendingAssignResponse
import retrofit2.http.GET
import retrofit2.http.Headers

interface PendingAssignsService {
    /**
     * Relative paths are resolved against the Retrofit instance's base URL.
     */
    @GET("v1/assigns/pending.json")
    @Headers("isBoth: true")
    suspend fun getPendingAssigns(): List<PendingAssignResponse>

    @GET("v2/assigns/pending.json")
    @Headers("isBoth: true")
    suspend fun getPendingAssignsv2(): List<PendingAssignResponse>
}
