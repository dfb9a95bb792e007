/*
 * Models an outcome as a success value, a caller-typed specific error, or one of two shared
 * failures: generic, with message and exception, or network, with status, error and message.
 */
package com.dranotix.tickets.newarchitecture

sealed interface BaseResult<out S, out E> {
    data class Success<out S>(val value: S) : BaseResult<S, Nothing>

    data class SpecificError<out E>(
        val error: E,
    ) : BaseResult<Nothing, E>

    data class GenericError(
        val message: String? = null,
        val exception: Exception? = null,
    ) : BaseResult<Nothing, Nothing>

    data class NetworkError(
        val status: Int? = null,
        val error: String? = null,
        val message: String? = null,
    ) : BaseResult<Nothing, Nothing>
}
