package com.dranotix.tickets.util

/**
 * A phone number that cannot be parsed for the given region.
 */
object NumberInvalidException : Exception("Invalid phone number") {
    private fun readResolve(): Any = NumberInvalidException
}
