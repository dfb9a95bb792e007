package com.dranotix.presence.base

/**
 * Outcome of a secure-entry operation: its value, a typed error, or a generic or network failure.
 */
sealed interface BaseResult<out S, out E> {
    data class NetworkError(
        val status: Int? = null,
        val error: String? = null,
        val message: String? = null
    ) : BaseResult<Nothing, Nothing>

    data class GenericError(val message: String? = null, val exception: Exception? = null) :
        BaseResult<Nothing, Nothing>

    data class Success<S>(val value: S) : BaseResult<S, Nothing>

    data class SpecificError<E>(val error: E) : BaseResult<Nothing, E>
}

internal fun <T> T.toSuccessResult() = BaseResult.Success(this)

internal fun Exception.toGenericError() = BaseResult.GenericError(message, this)
