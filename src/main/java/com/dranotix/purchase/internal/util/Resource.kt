/*
 * Use case results as success or error, each able to carry data.
 */
package com.dranotix.purchase.internal.util

/** Result of a purchase use case. */
internal sealed class Resource<out T>(val data: T? = null, val error: Throwable? = null) {
    class Success<out T>(data: T?) : Resource<T>(data)
    class Error<out T>(error: Throwable, data: T? = null) : Resource<T>(data, error)
}

/**
 * Checks only the type, so a Success with null data still counts.
 */
internal val Resource<*>.isSuccess: Boolean get() = this is Resource.Success
