package com.belravel.nba.mobile.survey.model.feedback

import java.io.Serializable

/** A user's answer to a survey question: the chosen choice, and the number entered for range questions. */
data class SubmitChoice(val choiceId: String = "", val rangeInput: Int? = null) : Serializable
