package com.belravel.nba.mobile.accounts.api.json.result

import com.google.gson.annotations.SerializedName

/** An error answer: the server's {"error": {"title", "message"}} body and the HTTP status. */
class APIError {
    @SerializedName("error")
    var mError: ErrorResponse? = null
    var mTitle: String? = null
    var mMessage: String? = null
    var mCode: Int = 0

    override fun toString(): String = "APIError(code=$mCode, title=$mTitle, message=$mMessage)"
}
