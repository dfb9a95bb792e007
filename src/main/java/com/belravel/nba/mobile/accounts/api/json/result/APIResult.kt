package com.belravel.nba.mobile.accounts.api.json.result

/**
 * The result of an API call: either the returned data or an error.
 * @param <T> type of the returned data
 */
sealed class APIResult<out T> {
    data class Success<out T : Any>(val data: T) : APIResult<T>()
    /**
     * Error is typed as APIResult<Nothing>, so it can stand for a result of any data type
     * without being narrowed to T.
     */
    data class Error(val error: APIError) : APIResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[error=$error]"
        }
    }
}
