/*
 * Stores and reads the recent-contacts list as a Gson JSON string in a private SharedPreferences
 * file. The key is rebuilt from the current user's mail or phone on every call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import android.content.Context
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache
import com.google.gson.Gson
import org.koin.core.annotation.Factory

/**
 * One preference entry per member (keyed by their mail or phone), so members sharing a device do
 * not see each other's contacts.
 */
@Factory
internal class ContactsPrefsManagerImpl(
    context: Context,
    private val currentUserRepository: CurrentUserRepository
) : ContactsPrefsManager {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * It is read on each call rather than once, so the key follows whichever user getCurrentUser
     * returns at that moment.
     */
    private fun key() = KEY_PREFIX + currentUserRepository.getCurrentUser().mailOrPhone

    /**
     * Null when nothing has been stored under this user's key.
     */
    override fun getContactsJson(): String? = prefs.getString(key(), null)

    /**
     * Parses the whole ContactsCache, key included, in the shape storeContact writes.
     */
    override fun getContactsFromJson(json: String): ContactsCache = gson.fromJson(json, ContactsCache::class.java)

    override fun storeContact(contacts: ContactsCache) {
        // apply returns at once and writes to disk in the background, but later reads from this
        // prefs object see the new value straight away.
        prefs.edit().putString(key(), gson.toJson(contacts)).apply()
    }

    private companion object {
        /**
         * Changing either constant leaves entries already stored on devices unreachable.
         */
        const val PREFS_NAME = "tickets_assign_contacts"
        const val KEY_PREFIX = "contacts_"
    }
}
