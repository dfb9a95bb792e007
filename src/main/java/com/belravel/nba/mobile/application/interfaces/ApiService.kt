/*
 * Declares the single Retrofit call, which posts a TagInfo as JSON to the subscription endpoint.
 */
package com.belravel.nba.mobile.application.interfaces

import com.belravel.nba.mobile.application.model.TagInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @Headers("Content-Type: application/json")
    @POST("belravel_subscription")
    fun pushTags(@Query("api_key") pApiKey: String,
                 @Body bt: TagInfo): Call<Boolean>
}
