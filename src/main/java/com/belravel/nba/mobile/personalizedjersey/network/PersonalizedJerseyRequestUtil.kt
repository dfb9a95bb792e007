/*
 * Holds the API instance that PersonalizedJerseyAPIHelper.newInstance stores. getTicket returns ""
 * without any request until that has run.
 */
package com.belravel.nba.mobile.personalizedjersey.network

import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.api.json.result.ErrorUtils
import com.belravel.nba.mobile.personalizedjersey.PersonalizedJerseyManager
import com.belravel.nba.mobile.personalizedjersey.model.ticket.JerseyTicketRequest

/** The jersey server's ticket call; sInstance is the API PersonalizedJerseyAPIHelper made. */
object PersonalizedJerseyRequestUtil {

    var sInstance: PersonalizedJerseyAPIHelper? = null

    /** Returns the new ticket, kept with its expiry on the manager, or "" when there is none. */
    suspend fun getTicket(authToken: String?): String? {
        // A null or empty token returns before any request; the check also lets authToken be used
        // as non-null below.
        if (authToken.isNullOrEmpty()) {
            return ""
        }
        val api = sInstance ?: return ""
        // A network failure here is thrown to the coroutine caller; only HTTP errors and empty
        // bodies reach the "" path below.
        val response = api.getTicket(JerseyTicketRequest(authToken))
        val ticketResponse = response.body()
        if (response.isSuccessful && ticketResponse != null) {
            DLog.v("PersonalizedJerseyRequestUtil", "Success getting ticket")
            // Ticket and expiry are stored only when a manager instance exists, but the ticket is
            // returned either way.
            PersonalizedJerseyManager.getInstance()?.setTicket(ticketResponse.ticket)
            PersonalizedJerseyManager.getInstance()?.setTicketExpiration(ticketResponse.expireTime)
            return ticketResponse.ticket
        }
        // A non-success status or a missing body ends here; the error body is parsed only for the
        // log.
        val error = ErrorUtils.parseError(response)
        DLog.e("PersonalizedJerseyRequestUtil", "Error getting ticket " + error.mCode + " title " + error.mTitle + " message " + error.mMessage)
        return ""
    }
}
