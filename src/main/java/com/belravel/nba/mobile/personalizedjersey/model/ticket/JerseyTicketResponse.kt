package com.belravel.nba.mobile.personalizedjersey.model.ticket

/** A jersey ticket and when it expires (epoch milliseconds, as text). */
class JerseyTicketResponse(val ticket: String = "", val expireTime: String? = null)
