package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken

/** Outcome of a login step: the value, or the error that stopped it. */
internal sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val error: Throwable) : Result<Nothing>()
}

/** The token a code exchange gave, the source it belongs to and the host-system tokens. */
internal data class AuthTokenResult(
    val source: AuthSource,
    val authToken: AuthToken,
    val tmx: Tmx? = null
)

/** Host-system (TMX) tokens sent along with a login. */
internal data class Tmx(
    val host: String?,
    val atlas: String?
)

/** Login errors the login screen tells apart. */
internal sealed class UserException(message: String? = null) : Exception(message) {
    sealed class LoginException(message: String) : UserException(message) {
        class InValidAuthException : LoginException("Invalid or expired authorization code")
        class BackToBackLoginException : LoginException("Login already in progress")
    }
    class UnexpectedNullValueException : UserException("Empty response")
}

internal object ModernAccountsConstants {
    object Errors {
        const val INVALID_OR_EXPIRED_AUTH = "Your sign-in link is invalid or has expired. Please sign in again."
        const val BACK_TO_BACK_LOGIN_ERROR = "A sign-in is already in progress. Please try again."
        const val NULL_RESPONSE_ERROR = "The sign-in service gave no answer. Please try again."
    }

    object ErrorCodes {
        const val NETWORK_ERROR = "Network error. Please check your connection and try again."
    }
}
