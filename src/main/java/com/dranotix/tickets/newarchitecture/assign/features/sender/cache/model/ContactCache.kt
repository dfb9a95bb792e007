/*
 * Converts contacts between the cache and data layers and holds one member's recent-contacts list
 * for storage.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity

internal data class ContactCache(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type
) {
    /**
     * The constants must keep the same names as ContactEntity.Type, because both mappers below
     * convert by name with valueOf, which throws IllegalArgumentException on a name it lacks.
     */
    internal enum class Type { MAIL, PHONE }
}

internal fun ContactCache.toData() = ContactEntity(firstName, lastName, info, ContactEntity.Type.valueOf(type.name))

internal fun ContactEntity.toCache() = ContactCache(firstName, lastName, info, ContactCache.Type.valueOf(type.name))

/**
 * The recent contacts of one member, keyed by the member's mail or phone.
 */
internal data class ContactsCache(
    val key: String?,
    val contacts: MutableList<ContactCache>
)
