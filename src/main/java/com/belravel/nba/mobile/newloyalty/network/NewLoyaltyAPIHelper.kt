/*
 * Retrofit interface for the new loyalty server. newInstance builds it with Worker's shared Gson
 * converter and HTTP client, and publishes the result as NewLoyaltyRequestUtil.sInstance.
 */
package com.belravel.nba.mobile.newloyalty.network

import com.belravel.nba.mobile.accounts.api.json.ticket.TicketRequest
import com.belravel.nba.mobile.accounts.api.json.ticket.TicketResponse
import com.belravel.nba.mobile.application.interfaces.Worker
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The new loyalty server's API at the base URL NewLoyaltyManager is initialized with; the instance
 * made also serves NewLoyaltyRequestUtil.
 */
interface NewLoyaltyAPIHelper {
    /**
     * Suspending POST to "ticket", resolved against the base URL. It returns the raw Response, so
     * callers check the status themselves.
     */
    @POST("ticket")
    suspend fun getTicket(@Body request: TicketRequest): Response<TicketResponse>

    companion object {
        fun newInstance(baseURL: String): NewLoyaltyAPIHelper {
            val helper = Retrofit.Builder()
                .baseUrl(if (baseURL.endsWith("/")) baseURL else "$baseURL/")
                .addConverterFactory(Worker.gsonConverter)
                .client(Worker.client)
                .build()
                .create(NewLoyaltyAPIHelper::class.java)
            NewLoyaltyRequestUtil.sInstance = helper
            return helper
        }
    }
}
