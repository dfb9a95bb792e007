package com.dranotix.discoveryapi.usecase

/**
 * Result of a discovery use case: [Success] carries the data, [Error] the failure and, when the
 * server sent one, a partial result.
 */
sealed class Resource<out T>(val data: T? = null, val error: Throwable? = null) {
    class Success<out T>(data: T?) : Resource<T>(data)
    class Error<out T>(error: Throwable, data: T? = null) : Resource<T>(data, error)
}

val Resource<*>.isSuccess: Boolean get() = this is Resource.Success

val Resource<*>.isError: Boolean get() = this is Resource.Error
