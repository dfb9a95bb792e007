/*
 * A failed network call, with its HTTP status when known, message and cause.
 */
package com.dranotix.tickets.newarchitecture.core.network

data class NetworkException(
    val status: Int? = null,
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception()
