package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/**
 * A bulk cancel's answer: the assign it was for and the ids the server could not cancel.
 */
data class BulkCancelOperationEntity(
    val assignId: String? = null,
    val assignIdsFailures: Set<String>? = null
)
