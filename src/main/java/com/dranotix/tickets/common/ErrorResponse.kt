/*
 * Models a JSON error payload with a status code, a description and a list of per-field errors,
 * and parses it through Gson in errorFromJson.
 */
package com.dranotix.tickets.common

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log

data class ErrorResponse(
        @SerializedName("status_code")
        val statusCode: Double?,
        @SerializedName("description")
        val description: String?,
        val errors: List<Error> = listOf()
) {
    companion object {
        /**
         * Returns null when the text is not valid JSON, because the syntax error is only logged;
         * Gson also yields null for null input.
         */
        fun errorFromJson(response: String?): ErrorResponse? {
            var eventDetailsResponse: ErrorResponse? = null
            try {
                eventDetailsResponse = Gson().fromJson(response, ErrorResponse::class.java)
            } catch (e: JsonSyntaxException) {
                Log.e(ErrorResponse::class.java.simpleName, "fromJson: " + e.message)
            }
            return eventDetailsResponse
        }
    }

    data class Error(@SerializedName("fields")
                     val fields: List<String>?,
                     @SerializedName("error_code")
                     var errorCode: Double?,
                     @SerializedName("description")
                     var description: String?
    )
}
