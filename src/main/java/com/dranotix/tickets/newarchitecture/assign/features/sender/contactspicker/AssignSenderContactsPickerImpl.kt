/*
 * Builds ContactDetails from a contact URI chosen in the Android contacts provider. The code reads
 * the display name, phone flag and ID from the first row, then runs separate queries on the phone
 * and email tables filtered by that ID. Each cursor is closed by use.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import org.koin.core.annotation.Factory

@Factory
internal class AssignSenderContactsPickerImpl(private val context: Context) :
    AssignSenderContactsPicker {

    override suspend fun getContactDetails(contactUri: Uri): ContactDetails {
        val cursor = context.contentResolver.query(contactUri, null, null, null, null)
        val phones = ArrayList<String>()
        val emails = ArrayList<String>()
        var firstName = ""
        var lastName = ""
        // A null cursor or an empty result falls through to the empty ContactDetails at the end.
        cursor?.use {
            if (it.moveToFirst()) {
                val displayName = it.getString(it.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
                // The name splits at the first space only. "A B C" gives firstName "A" and
                // lastName "B C", and a single word leaves lastName empty.
                val names = displayName?.split(" ", limit = 2)
                firstName = names?.getOrNull(0) ?: ""
                names?.getOrNull(1)?.let { name -> lastName = name }

                val hasPhone = it.getInt(it.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                // This holds the column index of _ID. The ID value itself is read with getString
                // for each selection argument below.
                val contactId = it.getColumnIndex(ContactsContract.Contacts._ID)
                // Handle phone numbers
                if (hasPhone > 0) {
                    // Phones are queried only when HAS_PHONE_NUMBER is above zero. Emails are
                    // queried for every contact.
                    context.contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(it.getString(contactId)), null
                    )?.use { pCursor ->
                        while (pCursor.moveToNext()) {
                            phones.add(pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)))
                        }
                    }
                }

                // Handle email addresses
                context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", arrayOf(it.getString(contactId)), null
                )?.use { eCursor ->
                    while (eCursor.moveToNext()) {
                        emails.add(eCursor.getString(eCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)))
                    }
                }
                // Returning from inside use still closes the outer cursor.
                return ContactDetails(firstName, lastName, phones, emails)
            }
        }
        return ContactDetails("", "", emptyList(), emptyList())
    }
}
