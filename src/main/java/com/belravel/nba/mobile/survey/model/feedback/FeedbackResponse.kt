package com.belravel.nba.mobile.survey.model.feedback

import java.io.Serializable

/** The survey questions of a survey card, and the server's answer to a submission. */
class FeedbackResponse : Serializable {
    val feedbacks: List<Feedback> = emptyList()
}
