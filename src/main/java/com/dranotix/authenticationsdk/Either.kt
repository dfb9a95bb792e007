package com.dranotix.authenticationsdk

/**
 * Result of a call that either failed with [Error] or gave its data.
 */
sealed class Either<out E, out D> {
    data class Error<out E>(val error: E) : Either<E, Nothing>()
    data class Data<out D>(val data: D) : Either<Nothing, D>()

    /** The data, or null for an error. */
    fun getOrNull(): D? = (this as? Data<D>)?.data
}
