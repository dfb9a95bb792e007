package com.belravel.nba.mobile.survey.model.feedback

import java.io.Serializable

/** One key/value setting of a survey question or choice (style, labels, images …). */
class FeedbackMetadata(val key: String? = null, val value: String? = null) : Serializable
