/*
 * Holds a person's name plus an e-mail address or phone number, tagged by Type. For phone
 * contacts, the getter on info normalizes the stored number and tries E.164 formatting on every
 * read. Those two steps are constructor parameters that default to Android PhoneNumberUtils.
 * Equality and hashing read info through that getter.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

import android.telephony.PhoneNumberUtils

import java.util.Locale

class Contact(
    val firstName: String,
    val lastName: String,
    info: String,
    val type: Type,
    val normalizePhoneNumber: (String) -> String = { phoneNumber ->
        PhoneNumberUtils.normalizeNumber(phoneNumber)
    },
    val formatToE164: (String, String) -> String? = { phoneNumber, localeCode ->
        PhoneNumberUtils.formatNumberToE164(phoneNumber, localeCode)
    }
) {
    enum class Type { MAIL, PHONE }

    // Phone numbers are returned normalized and, when possible, in E.164 format.
    var info: String = info
        get() = if (type == Type.PHONE) {
            // Read on every access, so the same stored number can format differently if the
            // default locale changes.
            val country = Locale.getDefault().country
            val normalized = normalizePhoneNumber(field)
            // If E.164 formatting returns null, the normalized number is returned instead.
            formatToE164(normalized, country) ?: normalized
        } else {
            field
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Contact

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        // Compares the formatted values, so two phone contacts whose raw input differs only in
        // separators compare equal.
        if (info != other.info) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        // Uses the same getter as equals, which keeps hashCode consistent with it.
        result = 31 * result + info.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
