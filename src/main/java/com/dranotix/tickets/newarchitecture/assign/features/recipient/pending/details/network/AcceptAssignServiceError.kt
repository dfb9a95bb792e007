package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

/**
 * The server refused to accept the assign.
 */
class AcceptAssignServiceError : Exception("The assign could not be accepted")
