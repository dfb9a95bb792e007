/*
 * Maps contacts between the data and domain layers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

data class ContactEntity(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type
) {
    /**
     * Kept name-for-name with Contact.Type and ContactCache.Type, since the conversions use
     * valueOf(type.name).
     */
    enum class Type { MAIL, PHONE }
}

fun ContactEntity.toDomain() = Contact(firstName, lastName, info, Contact.Type.valueOf(type.name))

fun Contact.toData() = ContactEntity(firstName, lastName, info, ContactEntity.Type.valueOf(type.name))
