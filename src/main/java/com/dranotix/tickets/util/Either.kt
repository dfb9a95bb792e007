/*
 * Holds either a success value (Data) or a failure value (Error). The wrap method runs whichever
 * function matches.
 */
package com.dranotix.tickets.util

sealed class Either<out E, out D> {
    class Data<D : Any>(val d: D) : Either<Nothing, D>()
    class Error<E : Any>(val e: E) : Either<E, Nothing>()

    val isError get() = this is Error<E>
    val isData get() = this is Data<D>

    fun wrap(fnE: (E) -> Any, fnD: (D) -> Any): Any = when (this) {
        is Data -> fnD(d)
        is Error -> fnE(e)
    }
}
