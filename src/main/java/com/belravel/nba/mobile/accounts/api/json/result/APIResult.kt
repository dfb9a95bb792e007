package com.belravel.nba.mobile.accounts.api.json.result

/**
 * The result of an API call: either the returned data or an error.
 * @param <T> type of the returned data
 */
sealed class APIResult<out T> {
    data class Success<out T : Any>(val data: T) : APIResult<T>()
    /**
     * Error is always typed as APIResult<APIError>, so a caller matching on a result of another
     * type never sees this branch narrowed to T.
     */
    data class Error(val error: APIError) : APIResult<APIError>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[error=$error]"
        }
    }
}
