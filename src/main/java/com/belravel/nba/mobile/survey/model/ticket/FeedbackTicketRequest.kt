package com.belravel.nba.mobile.survey.model.ticket

/** Asks the survey server for a ticket in exchange for the user's sign-on access ticket. */
class FeedbackTicketRequest(val authToken: String)
