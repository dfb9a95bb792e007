package com.belravel.nba.mobile.personalizedjersey.model.ticket

/** Asks the jersey server for a ticket in exchange for the user's sign-on access ticket. */
class JerseyTicketRequest(val authToken: String)
