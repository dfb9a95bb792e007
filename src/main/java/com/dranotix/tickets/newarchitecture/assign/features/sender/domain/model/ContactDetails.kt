package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * A device contact's name with all its phone numbers and mail addresses.
 */
data class ContactDetails(
    val firstName: String,
    val lastName: String,
    val phones: List<String>,
    val emails: List<String>
)
