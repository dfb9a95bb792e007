/*
 * Turns a failed Retrofit response into an APIError for display: the error body is parsed with one
 * shared Gson instance, the nested error's title and message are copied to the top level, and the
 * HTTP status is attached.
 */
package com.belravel.nba.mobile.accounts.api.json.result

import com.google.gson.Gson
import retrofit2.Response

class ErrorUtils {

    companion object {
        private val mGson = Gson()
        @JvmStatic
        fun parseError(response: Response<*>): APIError {
            var resp = APIError()
            try{
                // Any parse failure is caught below, so the caller still gets a generic title and
                // message with the status code.
                resp = mGson.fromJson<APIError>(response.errorBody()?.string(), APIError::class.java)
                resp.mTitle = resp.mError?.title
                resp.mMessage = resp.mError?.message
                // The HTTP status is set here on a successful parse and in the catch block on failure.
                resp.mCode = response.code()
            }catch (ex: Exception) {
                ex.printStackTrace()
                resp.mTitle = "Error"
                resp.mMessage = "There was a problem while fetching data"
                resp.mCode = response.code()
            }
            return resp
        }
    }

}
