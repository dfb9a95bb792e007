package com.dranotix.tickets.util

/**
 * The server refused the member's session (HTTP 401).
 */
object UnauthorizedException : Exception("Unauthorized") {
    private fun readResolve(): Any = UnauthorizedException
}
