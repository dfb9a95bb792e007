/*
 * Turns a failed Retrofit response into a PromotionsAPIError by parsing its error body with a
 * shared Gson instance; any parse failure falls back to generic text, and the HTTP status code is
 * kept either way.
 */
package com.belravel.nba.mobile.promotions.model.result

import com.google.gson.Gson
import retrofit2.Response

class PromotionsErrorUtils {
    companion object {
        private val mGson = Gson()

        @JvmStatic
        fun parseError(response: Response<*>): PromotionsAPIError {
            var error = PromotionsAPIError()
            try {
                // Gson yields null for a missing or empty body; treat that as a parse failure
                error = mGson.fromJson(response.errorBody()?.string(), PromotionsAPIError::class.java)
                    ?: throw IllegalStateException("Empty error body")
                // Title and message are copied up from the nested mError, or set to null when it
                // is absent.
                error.mTitle = error.mError?.title
                error.mMessage = error.mError?.message
                error.mCode = response.code()
            } catch (e: Exception) {
                e.printStackTrace()
                error.mTitle = "Error"
                error.mMessage = "There was a problem while fetching data"
                error.mCode = response.code()
            }
            return error
        }
    }
}
