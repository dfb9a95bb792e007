package com.belravel.nba.mobile.survey.network

import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.api.json.result.ErrorUtils
import com.belravel.nba.mobile.survey.SurveyManager
import com.belravel.nba.mobile.survey.model.ticket.FeedbackTicketRequest

suspend fun getTicket(authToken: String?): String? {
    // A null or empty token returns an empty string without a network call, so callers get "" for
    // every failure and null never.
    if (authToken.isNullOrEmpty()) {
        return ""
    }

    SurveyRequestUtil.sInstance?.let {
        val request = FeedbackTicketRequest(authToken)
        val response = it.getTicket(request)
        val ticketResponse = response.body()

        if (response.isSuccessful && ticketResponse != null) {
            val ticket = ticketResponse.ticket
            DLog.v("SurveyRequestUtil", "Success getting ticket")
            // On success the ticket and its expiry are cached on the shared SurveyManager before
            // returning.
            SurveyManager.instance?.surveyTicket = ticket
            SurveyManager.instance?.surveyExpiration = ticketResponse.expireTime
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
