/*
 * Retrofit endpoints that go through the app-key client, whose Middleware.ApiHeaders interceptor
 * adds headers to every request. It covers token requests, a server ping, in-app passes and
 * push-notification metadata. ApiV2 only calls the in-app pass and single-item metadata endpoints
 * itself.
 */
package com.melrarex.lavasdk.internal

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ApiV2AppKeyAuth {

    @POST("api/v2/token")
    fun getToken(@Body req: ApiModels.UserTokenRequest):
            Call<ApiModels.UserTokenResponse>

    /**
     * The leading slash makes Retrofit resolve against the host root, dropping any path that is
     * part of the base URL.
     */
    @GET("/")
    fun pingServer(): Call<String>

    @GET("api/v1/inapppass/{userId}")
    fun getInAppPass(@Path("userId") userId: String): Call<String>

    @GET("api/v1/pushnotification/metadata/{id}")
    fun getNotificationMetadata(@Path("id") id: String): Call<ApiModels.DynamicNotificationRaw>

    /**
     * Overload without an id that returns the metadata list rather than one item.
     */
    @GET("api/v1/pushnotification/metadata")
    fun getNotificationMetadata(): Call<ApiModels.DynamicNotificationListRaw>
}
