package com.belravel.nba.mobile.survey.network

import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.api.json.result.ErrorUtils
import com.belravel.nba.mobile.survey.SurveyManager
import com.belravel.nba.mobile.survey.model.feedback.FeedbackResponse
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.belravel.nba.mobile.survey.model.feedback.SubmitFeedbackRequest
import com.belravel.nba.mobile.survey.model.ticket.FeedbackTicketRequest
import retrofit2.Response
import java.io.IOException

/** The survey server calls: a ticket for the signed-in user, and a question's answers; sInstance is the API SurveyAPIHelper made. */
object SurveyRequestUtil {

    var sInstance: SurveyAPIHelper? = null

    suspend fun getTicket(authToken: String?): String? {
        // A null or empty token returns an empty string without a network call, so callers get "" for
        // every failure and null never.
        if (authToken.isNullOrEmpty()) {
            return ""
        }

        sInstance?.let {
            val request = FeedbackTicketRequest(authToken)
            val response = try {
                it.getTicket(request)
            } catch (e: IOException) {
                DLog.e("SurveyRequestUtil", "Error getting ticket " + e.message)
                return ""
            }
            val ticketResponse = response.body()

            if (response.isSuccessful && ticketResponse != null) {
                val ticket = ticketResponse.ticket
                DLog.v("SurveyRequestUtil", "Success getting ticket")
                // On success the ticket and its expiry are cached on the shared SurveyManager before
                // returning.
                SurveyManager.getInstance()?.surveyTicket = ticket
                SurveyManager.getInstance()?.surveyExpiration = ticketResponse.expireTime
                return ticket
            } else {
                val error = ErrorUtils.parseError(response)
                DLog.e(
                    "SurveyRequestUtil",
                    "Error getting ticket " + error.mCode + " title " + error.mTitle + " message " + error.mMessage
                )
                return ""
            }
        }
        // Reached only when no service instance exists.
        return ""
    }

    suspend fun submitSurveyFeedback(
        choices: List<SubmitChoice>,
        id: String
    ): Any? {
        sInstance?.let { service ->
            if (choices.isEmpty()) {
                return Unit
            }
            val request = SubmitFeedbackRequest()
            request.choices.addAll(choices)

            val response: Response<FeedbackResponse> = service.submitFeedback(id, request)
            val feedbackResponse = response.body()

            // A successful status with an empty body counts as failure. The result is then the parsed
            // error, so callers must check its type.
            if (response.isSuccessful && feedbackResponse != null) {
                DLog.v("SurveyRequestUtil", "Success submitting feedback")
                return feedbackResponse
            } else {
                val error = ErrorUtils.parseError(response)
                DLog.e(
                    "SurveyRequestUtil",
                    "Error submitting feedback " + error.mCode + " title " + error.mTitle + " message " + error.mMessage
                )
                return error
            }
        }
        return null
    }
}
