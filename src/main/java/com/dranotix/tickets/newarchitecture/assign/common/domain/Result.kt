package com.dranotix.tickets.newarchitecture.assign.common.domain

/**
 * Outcome of a use case: its data, an error, or still loading.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: Throwable) : Result<Nothing>()

    data object Loading : Result<Nothing>()
}
