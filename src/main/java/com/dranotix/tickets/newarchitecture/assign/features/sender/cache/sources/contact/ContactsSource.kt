/*
 * Keeps the current user's contacts in memory and writes every add or successful update back
 * through ContactsPrefsManager as a whole ContactsCache.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache
import org.koin.core.annotation.Single

@Single
internal class ContactsSource(currentUserRepository: CurrentUserRepository, private val prefsManager: ContactsPrefsManager) {

    /**
     * At construction, stored JSON is restored if present. If not, the list starts empty and is
     * keyed by the current user's mailOrPhone.
     */
    private var contactsByUser: ContactsCache = prefsManager.getContactsJson().let { json ->
        if (!json.isNullOrEmpty()) prefsManager.getContactsFromJson(json)
        else ContactsCache(
            key = currentUserRepository.getCurrentUser().mailOrPhone,
            contacts = mutableListOf()
        )
    }

    fun add(contact: ContactCache) {
        // New contacts are inserted at index 0, so the newest comes first.
        contactsByUser.contacts.add(0, contact)
        prefsManager.storeContact(contactsByUser)
    }

    /**
     * This returns the live backing list, not a copy.
     */
    fun get(): List<ContactCache> = contactsByUser.contacts

    fun update(oldContact: ContactCache, editedContact: ContactCache) {
        // oldContact is matched by equality. If nothing matches, nothing changes and nothing is
        // stored.
        val position = contactsByUser.contacts.indexOf(oldContact)
        if (position != -1) {
            contactsByUser.contacts[position] = editedContact
            prefsManager.storeContact(contactsByUser)
        }
    }
}
