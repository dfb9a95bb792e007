package com.belravel.nba.mobile.survey.network

import com.belravel.nba.mobile.application.interfaces.Worker
import com.belravel.nba.mobile.survey.model.feedback.FeedbackResponse
import com.belravel.nba.mobile.survey.model.feedback.SubmitFeedbackRequest
import com.belravel.nba.mobile.survey.model.ticket.FeedbackTicketRequest
import com.belravel.nba.mobile.survey.model.ticket.FeedbackTicketResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The survey server's API at the base URL SurveyManager is initialized with; the instance made
 * also serves SurveyRequestUtil.
 */
interface SurveyAPIHelper {

    @POST("ticket")
    suspend fun getTicket(@Body request: FeedbackTicketRequest): Response<FeedbackTicketResponse>

    @POST("feedback/submit/{id}")
    suspend fun submitFeedback(@Path("id") id: String, @Body request: SubmitFeedbackRequest): Response<FeedbackResponse>

    companion object {
        fun newInstance(baseURL: String): SurveyAPIHelper {
            val helper = Retrofit.Builder()
                .baseUrl(if (baseURL.endsWith("/")) baseURL else "$baseURL/")
                .addConverterFactory(Worker.gsonConverter)
                .client(Worker.client)
                .build()
                .create(SurveyAPIHelper::class.java)
            SurveyRequestUtil.sInstance = helper
            return helper
        }
    }
}
