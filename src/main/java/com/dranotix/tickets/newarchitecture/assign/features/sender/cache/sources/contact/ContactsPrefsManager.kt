package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache

/**
 * Keeps the member's recent contacts in the app's preferences, as JSON.
 */
internal interface ContactsPrefsManager {
    fun getContactsJson(): String?
    fun getContactsFromJson(json: String): ContactsCache
    fun storeContact(contacts: ContactsCache)
}
