/*
 * Declares the two Retrofit endpoints for a pending assign, a details GET and an accepting PATCH,
 * each sending isArchtics as a header.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface AssignDetailsService {

    /**
     * Retrofit throws HttpException for a non-2xx status because the body type is returned
     * directly.
     */
    @GET("v1/member/assigns/{assignId}/events/{eventId}.json")
    suspend fun getAssignDetails(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("eventId") eventId: String,
        @Path("assignId") assignId: String
    ): AssignDetailsResponse

    /**
     * eventId is a query parameter here, not a path segment; Response<Unit> exposes the status
     * without throwing.
     */
    @PATCH("v1/assign/{assignId}.json")
    suspend fun acceptAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<Unit>
}
