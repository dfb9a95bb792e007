package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

/**
 * A bulk cancel the server did only in part; the tickets it could not cancel stay assigned.
 */
class PartialFailureError : Exception("Some assigns could not be cancelled")
