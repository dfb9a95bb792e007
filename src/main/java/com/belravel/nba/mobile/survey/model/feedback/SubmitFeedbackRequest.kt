package com.belravel.nba.mobile.survey.model.feedback

/** The answers submitted for one survey question. */
class SubmitFeedbackRequest {
    val choices: MutableList<SubmitChoice> = mutableListOf()
}
