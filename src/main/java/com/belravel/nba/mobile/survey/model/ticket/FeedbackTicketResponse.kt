package com.belravel.nba.mobile.survey.model.ticket

/** A survey ticket and when it expires (epoch milliseconds, as text). */
class FeedbackTicketResponse(val ticket: String = "", val expireTime: String? = null)
