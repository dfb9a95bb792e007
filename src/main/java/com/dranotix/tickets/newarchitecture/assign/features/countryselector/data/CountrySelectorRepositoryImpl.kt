/*
 * Maps a device country code or a phone number to one of the CountryOption instances held by
 * SupportedCountriesSource, and strips the dialing prefix from phone numbers. Device lookups go
 * through LocaleCountryResolver's CountryType, then an exhaustive when. Phone lookups first reduce
 * the string to one of seven known prefixes or "+" through extractCountryCode, and that result
 * picks the option. The repository keeps no state of its own, so every option it returns is a
 * property of the injected source, and @Factory gives each injection a new repository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import com.dranotix.tickets.util.PhoneNumberHelper
import com.google.i18n.phonenumbers.PhoneNumberUtil

import org.koin.core.annotation.Factory

/**
 * Country Selector repository implementation
 *
 */
@Factory
class CountrySelectorRepositoryImpl(private val localeCountryResolver: LocaleCountryResolver,
                                    private val supportedCountriesSource: SupportedCountriesSource)
    : CountrySelectorRepository {

    override fun getCountryOptionByCountryCode(systemCountryCode: String): CountryOption {
        // The when covers every CountryType value with no else branch, so adding a value to the
        // enum stops this from compiling until it is mapped here.
        return when (localeCountryResolver.getDeviceCountry(systemCountryCode = systemCountryCode)) {
            CountryType.US -> supportedCountriesSource.unitedStates
            CountryType.CA -> supportedCountriesSource.canada
            CountryType.MX -> supportedCountriesSource.mexico
            CountryType.UK -> supportedCountriesSource.unitedKingdom
            CountryType.IE -> supportedCountriesSource.ireland
            CountryType.AU -> supportedCountriesSource.australia
            CountryType.NZ -> supportedCountriesSource.newZealand
            CountryType.AE -> supportedCountriesSource.unitedArabEmirates
            CountryType.OTHER -> {
                supportedCountriesSource.other
            }
        }
    }

    /**
     * Gets country option by phone number country code
     */
    override fun getCountryOptionByPhoneNumber(phoneNumber: String?): CountryOption {
        // For null or empty input this is "+", which would fall to the else branch anyway; the
        // explicit check below makes that case return other directly.
        val countryCode = extractCountryCode(phoneNumber)
        return if (!phoneNumber.isNullOrEmpty()) {
            when (countryCode) {
                "+1" -> {
                    // For +1, a first area code digit of 2-9 means US unless the phone number
                    // library places the number in Canada; anything else falls back to Canada
                    if (phoneNumber.length > 2) {
                        // Index 2 is the first digit after "+1". For example, "+1212…" gives '2'
                        // and maps to US, while "+1416…" is a Toronto number and maps to Canada.
                        // "+10…" and "+1 416…" give '0' and a space, both outside 2..9, so they
                        // map to Canada.
                        val areaCode = phoneNumber[2] // First char after +1
                        // If parsing fails, the safe call yields null, and null != "CA" is true,
                        // so a +1 number with a 2-9 digit that cannot be parsed is treated as US.
                        if (areaCode in '2'..'9' && PhoneNumberHelper.parsePhoneNumber(phoneNumber)
                                ?.let { PhoneNumberUtil.getInstance().getRegionCodeForNumber(it) } != "CA") {
                            // Any region the library reports other than "CA" selects US, as long
                            // as the first digit passed the range check.
                            supportedCountriesSource.unitedStates
                        } else {
                            supportedCountriesSource.canada
                        }
                    } else {
                        // Reached only for the bare string "+1", whose length is exactly 2.
                        supportedCountriesSource.canada // Default to Canada for +1
                    }
                }
                "+52" -> supportedCountriesSource.mexico
                "+44" -> supportedCountriesSource.unitedKingdom
                "+353" -> supportedCountriesSource.ireland
                "+61" -> supportedCountriesSource.australia
                "+64" -> supportedCountriesSource.newZealand
                "+971" -> supportedCountriesSource.unitedArabEmirates
                else -> supportedCountriesSource.other
            }
        } else {
            // Null or empty phone numbers map to the other option.
            supportedCountriesSource.other
        }
    }

    /**
     * Extracts country code from phone number
     * Supports: +1 (Canada/US), +52 (Mexico), +44 (UK), +353 (Ireland), +61 (Australia), +64 (New Zealand), +971 (UAE)
     */
    private fun extractCountryCode(phoneNumber: String?): String {
        // The prefixes do not overlap, so their order does not change the result. Any number
        // starting with "+1" gives "+1", for example "+1876…". Text with no "+" at all, such as
        // "0207…", gives "+".
        return when {
            !phoneNumber.isNullOrEmpty() -> when {
                phoneNumber.startsWith("+1") -> "+1"
                phoneNumber.startsWith("+52") -> "+52"
                phoneNumber.startsWith("+44") -> "+44"
                phoneNumber.startsWith("+353") -> "+353"
                phoneNumber.startsWith("+61") -> "+61"
                phoneNumber.startsWith("+64") -> "+64"
                phoneNumber.startsWith("+971") -> "+971"
                else -> "+"
            }
            else -> "+"
        }
    }

    /**
     * Gets phone number without country code
     */
    override fun getPhoneNumberWithoutCountryCode(phoneNumber: String?): String {
        // Example: "+44 7700 900123" loses "+44", becoming " 7700 900123", and the trim gives
        // "7700 900123". An unsupported "+33 1…" only loses the "+", giving "33 1…". Input without
        // a leading "+" is returned trimmed but otherwise unchanged.
        val countryCode = extractCountryCode(phoneNumber)
        return if (!phoneNumber.isNullOrEmpty()) {
            val result = when (countryCode) {
                "+1" -> phoneNumber.removePrefix("+1")
                "+52" -> phoneNumber.removePrefix("+52")
                "+44" -> phoneNumber.removePrefix("+44")
                "+353" -> phoneNumber.removePrefix("+353")
                "+61" -> phoneNumber.removePrefix("+61")
                "+64" -> phoneNumber.removePrefix("+64")
                "+971" -> phoneNumber.removePrefix("+971")
                else -> phoneNumber.removePrefix("+")
            }
            // The trim drops the space that commonly follows the prefix. It also drops any
            // trailing whitespace.
            result.trim()
        } else {
            ""
        }
    }

    /**
     * Gives a fixed display order with other always last. A new list is built on each call, but it
     * holds the same option instances as the source.
     */
    override fun getCountryCodes(): List<CountryOption> {
        return listOf(
            supportedCountriesSource.unitedStates,
            supportedCountriesSource.canada,
            supportedCountriesSource.mexico,
            supportedCountriesSource.unitedKingdom,
            supportedCountriesSource.ireland,
            supportedCountriesSource.australia,
            supportedCountriesSource.newZealand,
            supportedCountriesSource.unitedArabEmirates,
            supportedCountriesSource.other
        )
    }

}
