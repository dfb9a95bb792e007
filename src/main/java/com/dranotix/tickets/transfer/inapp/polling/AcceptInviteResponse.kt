/*
 * Models the accept-invite reply, which carries a polling key and a polling rate in milliseconds,
 * and builds it from a JSON string with Gson, returning null when parsing fails.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log

data class AcceptInviteResponse(
    @SerializedName("polling_key")
    val pollingKey: String,
    @SerializedName("polling_rate")
    var pollingRate: Long = 5 * 1000
) {

    companion object {

        private const val TAG = "AcceptInviteResponse"

        /**
         * Any RuntimeException from Gson, such as one raised by malformed JSON, is logged and
         * swallowed, so callers get null instead of an exception.
         */
        fun fromJson(response: String?): AcceptInviteResponse? {
            var acceptInviteResponse: AcceptInviteResponse? = null
            try {
                val gson = GsonBuilder().create()
                acceptInviteResponse =
                    gson.fromJson(response, AcceptInviteResponse::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${e.message}")
            }
            return acceptInviteResponse
        }
    }
}
