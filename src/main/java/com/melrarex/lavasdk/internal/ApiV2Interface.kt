/*
 * Retrofit endpoints that ApiV2 calls through the member-token client, whose interceptors add the
 * token and run a refresh step after each response. They cover log level, messages, device
 * registration, tracking and profile.
 */
package com.melrarex.lavasdk.internal

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ApiV2Interface {

    /**
     * ApiV2 passes AuthManager.getAppInstallID() as deviceId.
     */
    @GET("api/v2/loglevel/devices/{deviceId}")
    fun getServerLogLevel(@Path("deviceId") deviceId:String):
            Call<ApiModels.LogLevelRaw>

    @GET("api/v2/messages")
    fun getMessages(): Call<ApiModels.MessageListResponse>

    @POST("api/v2/device")
    fun postDevice(@Body req: ApiModels.DeviceInfo): Call<Void>

    /**
     * The ":read" and ":batchDelete" suffixes are part of the literal path, not template
     * parameters.
     */
    @POST("api/v2/messages:read")
    fun postMessagesRead(@Body req: ApiModels.MessageReadUpdate): Call<Void>

    @POST("api/v2/messages:batchDelete")
    fun batchDeleteMessages(@Body req: ApiModels.MessageIds): Call<Void>

    /**
     * Takes a list, but ApiV2.postTrackEvent always sends one event per request.
     */
    @POST("api/v2/track")
    fun postTrackEvents(@Body req: ApiModels.TrackEvents): Call<Void>

    @GET("api/v2/profile")
    fun getUserProfile(): Call<ApiModels.UserProfileRaw>

    @POST("api/v2/profile")
    fun postUserProfile(@Body req: ApiModels.UserProfileRaw): Call<Void>
}
