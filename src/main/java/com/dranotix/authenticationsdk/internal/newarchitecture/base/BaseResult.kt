package com.dranotix.authenticationsdk.internal.newarchitecture.base

/**
 * Basic class for describing result of any operation, containing it's status (Success, Generic Error, Specific Error) and possible failure.
 *
 * @param S type of success value
 * @param E type of specific error value
 */
sealed interface BaseResult<out S, out E> {

    /**
     * Network error, contains [status], [error] and [message]
     */
    data class NetworkError(
        val status: Int? = null,
        val error: String? = null,
        val message: String? = null
    ) : BaseResult<Nothing, Nothing>

    /**
     * Generic error containing [message] and causing [exception]
     */
    data class GenericError(val message: String? = null, val exception: Exception? = null) :
        BaseResult<Nothing, Nothing>

    /**
     * Success, containing [value]
     */
    data class Success<S> internal constructor(val value: S) : BaseResult<S, Nothing>

    /**
     * Specific error, containing [error].
     * Convenient in situations when we need to handle/propagate failure
     */
    data class SpecificError<E> internal constructor(val error: E) : BaseResult<Nothing, E>
}
