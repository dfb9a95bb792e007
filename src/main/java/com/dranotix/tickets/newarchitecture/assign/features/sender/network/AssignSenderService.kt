package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignBulkCancelResponse
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for assign operations.
 * Requires:
 * - isArchtics header for all operations
 * - eventId query param for cancel operations
 *
 * Assign operations:
 * - POST /v1/assigns.json  : Assign ticket(s) to recipient
 * - PUT  /v1/assign/{assignId}.json : Modify assigned ticket(s) for an existing assign
 * - PUT  /v1/assign/{assignId}/recipient.json : Modify recipient details for an assign
 * - DELETE /v1/assign/{assignId}.json : Cancel assigned ticket
 */
interface AssignSenderService {

    /**
     * The isArchtics flag is sent as a header, not as a query parameter.
     */
    @POST("v1/assigns.json")
    suspend fun assignTickets(
        @Header("isArchtics") isArchtics: Boolean,
        @Body request: AssignRequest
    ): AssignResponse

    @PUT("v1/assign/{assignId}.json")
    suspend fun editTickets(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Body request: AssignRequest
    ): AssignResponse

    @PUT("v1/assign/{assignId}/recipient.json")
    suspend fun editRecipient(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Body request: AssignRequest
    ): AssignResponse

    /**
     * Shares the URL and method of bulkCancelAssign and differs only in return type, so both calls
     * issue the same DELETE request.
     */
    @DELETE("v1/assign/{assignId}.json")
    suspend fun cancelAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<Unit>

    /**
     * Same DELETE as cancelAssign, but the body is parsed as AssignBulkCancelResponse so callers
     * can read its assignId and errors.
     */
    @DELETE("v1/assign/{assignId}.json")
    suspend fun bulkCancelAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<AssignBulkCancelResponse>
}
