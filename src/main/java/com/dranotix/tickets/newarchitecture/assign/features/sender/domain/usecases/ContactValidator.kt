package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import android.util.Patterns
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Checks a contact typed for an assignee: a well-formed mail address or phone number, and not the
 * member's own (tickets are not assigned to oneself this way).
 */
class ContactValidator(private val currentUserContact: String) {

    enum class ContactErrorType { INVALID_MAIL, INVALID_PHONE, OWN_CONTACT }

    /**
     * Null when the contact can be used.
     */
    fun validate(contact: Contact): ContactErrorType? {
        val info = contact.info.trim()
        return when {
            contact.type == Contact.Type.MAIL && !Patterns.EMAIL_ADDRESS.matcher(info).matches() -> ContactErrorType.INVALID_MAIL
            contact.type == Contact.Type.PHONE && !Patterns.PHONE.matcher(info).matches() -> ContactErrorType.INVALID_PHONE
            currentUserContact.isNotBlank() && info.equals(currentUserContact, ignoreCase = true) -> ContactErrorType.OWN_CONTACT
            else -> null
        }
    }
}
