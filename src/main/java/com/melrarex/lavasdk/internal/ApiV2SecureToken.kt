/*
 * Mirrors the message, profile and in-app pass paths of the other two interfaces, so ApiV2 can
 * switch a call to this interface when secure member tokens are enforced. Requests carry
 * SecureMemberTokenHeaders, and RefreshSecureTokenPostInterceptor runs on the response.
 */
package com.melrarex.lavasdk.internal

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API endpoints for SecureToken auth.
 */
internal interface ApiV2SecureToken {

    @GET("api/v2/messages")
    fun getMessages(): Call<ApiModels.MessageListResponse>

    @POST("api/v2/messages:read")
    fun postMessagesRead(@Body req: ApiModels.MessageReadUpdate): Call<Void>

    @POST("api/v2/messages:batchDelete")
    fun batchDeleteMessages(@Body req: ApiModels.MessageIds): Call<Void>

    /**
     * Same v1 path as in ApiV2AppKeyAuth, sent here with secure member token headers instead.
     */
    @GET("api/v1/inapppass/{userId}")
    fun getInAppPass(@Path("userId") userId: String): Call<String>

    @POST("api/v2/profile")
    fun postUserProfile(@Body req: ApiModels.UserProfileRaw): Call<Void>

    @GET("api/v2/profile")
    fun getUserProfile(): Call<ApiModels.UserProfileRaw>
}
