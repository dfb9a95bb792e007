package com.belravel.nba.mobile.survey.network

import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.api.json.result.ErrorUtils
import com.belravel.nba.mobile.survey.model.feedback.FeedbackResponse
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.belravel.nba.mobile.survey.model.feedback.SubmitFeedbackRequest
import retrofit2.Response

suspend fun submitSurveyFeedback(
    choices: List<SubmitChoice>,
    id: String
): Any? {
    SurveyRequestUtil.sInstance?.let { service ->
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
