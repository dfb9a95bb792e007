/*
 * Fetches a ticket from the new loyalty server for an auth token, stores the ticket and its expiry
 * on NewLoyaltyManager's instance, and returns the ticket. sInstance must be set before getTicket
 * is called. An empty token, a null sInstance, an IOException, or a failed or bodiless response
 * each give an empty string.
 */
package com.belravel.nba.mobile.newloyalty.network

import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.api.json.result.ErrorUtils
import com.belravel.nba.mobile.accounts.api.json.ticket.TicketRequest
import com.belravel.nba.mobile.newloyalty.NewLoyaltyManager
import java.io.IOException

private const val TAG = "NewLoyaltyRequestUtil"

/** The new loyalty server's ticket call; sInstance is the API NewLoyaltyAPIHelper made. */
object NewLoyaltyRequestUtil {

var sInstance: NewLoyaltyAPIHelper? = null

suspend fun getTicket(authToken: String): String {
    if (authToken.isNullOrEmpty()) {
        return ""
    }
    // A null API yields the same empty string as a server error, so callers can't tell the two
    // apart.
    val newLoyaltyAPI = NewLoyaltyRequestUtil.sInstance ?: return ""
    val request = TicketRequest(authToken)
    val response = try {
        newLoyaltyAPI.getTicket(request)
    } catch (e: IOException) {
        DLog.e(TAG, "Error getting ticket " + e.message)
        return ""
    }
    val ticketResponse = response.body()

    if (response.isSuccessful && ticketResponse != null) {
        val ticket: String = ticketResponse.ticket
        DLog.v(TAG, "Success getting ticket")
        // The ticket and expiry are stored only on a successful response with a body; the error
        // branch leaves stored values untouched.
        NewLoyaltyManager.instance?.setTicket(ticket)
        NewLoyaltyManager.instance?.setTicketExpiration(ticketResponse.expireTime)
        return ticket
    } else {
        val errors = ErrorUtils.parseError(response)
        DLog.e(TAG, "Error getting ticket " + errors.mCode + " title "
                + errors.mTitle + " message " + errors.mMessage)
        return ""
    }
}
}
