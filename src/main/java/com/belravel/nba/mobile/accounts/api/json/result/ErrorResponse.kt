package com.belravel.nba.mobile.accounts.api.json.result

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The title and message of a failed call. toJSONString gives the body that APIError reads, so a
 * local failure (no connection, timeout) reaches the caller the same way as a server error.
 */
data class ErrorResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?
) {
    fun toJSONString(): String = Gson().toJson(mapOf("error" to this))
}
