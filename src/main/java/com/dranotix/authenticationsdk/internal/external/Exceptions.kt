package com.dranotix.authenticationsdk.internal.external

/** The external token belongs to no account yet: the user must log in once. */
class NewUserException(message: String? = null) : Exception(message)

/** The token exchange answered with an HTTP error. */
class ServerException(private val httpCode: Int, message: String?) : Exception(message) {
    fun getHttpCode(): Int = httpCode
}
