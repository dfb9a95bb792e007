package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * One assign the server created: its id and the page that shows it.
 */
data class AssignOperation(
    val id: String,
    val url: String
)
