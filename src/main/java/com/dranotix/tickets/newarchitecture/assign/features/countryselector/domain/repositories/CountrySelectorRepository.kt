/*
 * Declares the four lookups that the country-selector use cases delegate to: the option list, a
 * lookup by country code, a lookup by phone number, and removing the code from a number.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

interface CountrySelectorRepository {
    fun getCountryCodes(): List<CountryOption>
    fun getCountryOptionByCountryCode(systemCountryCode: String): CountryOption
    fun getCountryOptionByPhoneNumber(phoneNumber: String?): CountryOption
    fun getPhoneNumberWithoutCountryCode(phoneNumber: String?): String
}
