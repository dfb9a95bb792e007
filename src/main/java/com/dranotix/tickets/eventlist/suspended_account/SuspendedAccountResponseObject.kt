/*
 * Models a suspended-account error response parsed from JSON with Gson. Every field is nullable,
 * so absent keys stay null, and the class is Serializable.
 */
package com.dranotix.tickets.eventlist.suspended_account

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log
import java.io.Serializable

data class SuspendedAccountResponseObject(
    @SerializedName("supportEmail")
    var supportEmail: String? = null,
    @SerializedName("supportPhone")
    var supportPhone: String? = null,
    @SerializedName("errorType")
    var errorType: ErrorType? = null,
    @SerializedName("errorCode")
    var errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null
) : Serializable{
    companion object {
        /**
         * Fixed so that serialized instances stay readable as long as the field layout stays
         * compatible.
         */
        private const val serialVersionUID = 1155370689658360370L
        private const val TAG = "SuspendedAccountResponseObject"
        fun fromJson(response: String?): SuspendedAccountResponseObject? {
            // Any parse failure, such as malformed JSON, is logged and becomes null, so callers
            // must null-check the result.
            return try {
                GsonBuilder().create().fromJson(response, SuspendedAccountResponseObject::class.java)
            } catch (e: Exception) {
                Log.e(TAG, "fromJson: ${e.message}")
                null
            }
        }
    }
}
