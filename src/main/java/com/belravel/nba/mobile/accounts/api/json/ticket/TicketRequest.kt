package com.belravel.nba.mobile.accounts.api.json.ticket

/** Asks a partner server (here the new loyalty server) for a ticket in exchange for the user's sign-on access ticket. */
class TicketRequest(val authToken: String)
