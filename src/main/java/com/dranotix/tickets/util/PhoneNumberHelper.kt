/*
 * Parses phone numbers with libphonenumber. Numbers without a leading + are read against the
 * device locale's country unless a region is given. One method returns the E.164 form or throws,
 * and the other returns null on parse errors.
 */
package com.dranotix.tickets.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

object PhoneNumberHelper {
    private fun getDeviceCountryISO(): String {
        return LocaleHelper.getCountryISO()
    }

    fun validateAndFormatPhoneNumber(phoneNumber: String): String {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val countryCode = getDeviceCountryISO()
        // A NumberParseException from parse is not caught here and reaches the caller. A number
        // that parses but is invalid throws NumberInvalidException instead. A valid number comes
        // back in E.164 form, such as "+61412345678".
        val phone: Phonenumber.PhoneNumber = phoneUtil.parse(phoneNumber, countryCode)
        if (phoneUtil.isValidNumber(phone)) { // Validating phone number
            return phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.E164)
        } else {
            throw NumberInvalidException
        }
    }

    fun parsePhoneNumber(phoneNumber: String, defaultCountryCode : String? = null): Phonenumber.PhoneNumber? {
        val phoneUtil = PhoneNumberUtil.getInstance()
        // An explicit defaultCountryCode takes precedence over the device country.
        val countryCode = defaultCountryCode ?: getDeviceCountryISO()

        return try {
            phoneUtil.parse(phoneNumber, countryCode)
        } catch (error: NumberParseException) {
            Log.e("PhoneNumberHelper", "Error parsing phone number", error)
            null
        }
    }
}
