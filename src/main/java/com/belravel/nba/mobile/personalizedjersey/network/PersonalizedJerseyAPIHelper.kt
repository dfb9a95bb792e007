/*
 * Declares the jersey server's ticket endpoint as a Retrofit interface, built with the app's
 * shared Gson converter and HTTP client from Worker.
 */
package com.belravel.nba.mobile.personalizedjersey.network

import com.belravel.nba.mobile.application.interfaces.Worker
import com.belravel.nba.mobile.personalizedjersey.model.ticket.JerseyTicketRequest
import com.belravel.nba.mobile.personalizedjersey.model.ticket.JerseyTicketResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The jersey server's API at the base URL PersonalizedJerseyManager is initialized with; the
 * instance made also serves PersonalizedJerseyRequestUtil.
 */
interface PersonalizedJerseyAPIHelper {

    /**
     * The path is resolved against the base URL; a non-2xx reply comes back as a Response instead
     * of being thrown.
     */
    @POST("ticket")
    suspend fun getTicket(@Body request: JerseyTicketRequest): Response<JerseyTicketResponse>

    companion object {
        fun newInstance(baseURL: String): PersonalizedJerseyAPIHelper {
            // A trailing slash is added when missing, since Retrofit refuses base URLs without
            // one: ".../api" becomes ".../api/".
            val helper = Retrofit.Builder()
                .baseUrl(if (baseURL.endsWith("/")) baseURL else "$baseURL/")
                .addConverterFactory(Worker.gsonConverter)
                .client(Worker.client)
                .build()
                .create(PersonalizedJerseyAPIHelper::class.java)
            // Each call replaces the request util's instance, so the latest base URL wins.
            PersonalizedJerseyRequestUtil.sInstance = helper
            return helper
        }
    }
}
