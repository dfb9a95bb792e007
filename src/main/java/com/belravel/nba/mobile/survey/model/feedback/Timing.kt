package com.belravel.nba.mobile.survey.model.feedback

import java.io.Serializable

/** When a survey question is open (its start and end, as the server sends them). */
class Timing(val start: String? = null, val end: String? = null) : Serializable
