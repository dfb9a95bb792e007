package com.belravel.nba.mobile.accounts.api.json.ticket

/** A partner server's ticket and when it expires (epoch milliseconds, as text). */
class TicketResponse(val ticket: String = "", val expireTime: String? = null)
