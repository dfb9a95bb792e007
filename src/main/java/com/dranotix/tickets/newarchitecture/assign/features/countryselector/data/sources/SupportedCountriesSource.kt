package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.LocaleHelper

import org.koin.core.annotation.Single

/**
 * Data source for providing supported country options
 *
 */
@Single
class SupportedCountriesSource {

    /**
     * Country code constants
     */
    companion object {
        /**
         * These are international dialing codes without the leading '+', held as Int. For example,
         * "+353" becomes 353. They are public so callers can pass parsed prefixes to
         * getCountryOptionByCountryCode.
         */
        const val NA_COUNTRY_CODE = 1
        const val NEW_ZEALAND_COUNTRY_CODE = 64
        const val AUSTRALIA_COUNTRY_CODE = 61
        const val IRELAND_COUNTRY_CODE = 353
        const val UNITED_ARAB_EMIRATES_COUNTRY_CODE = 971
        const val UNITED_KINGDOM_COUNTRY_CODE = 44
        const val MEXICO_COUNTRY_CODE = 52

        /**
         * Country ISO constants
         */
        private const val US_COUNTRY_ISO = "US"
        private const val CANADA_COUNTRY_ISO = "CA"
        private const val MEXICO_COUNTRY_ISO = "MX"
        /**
         * The ISO code for the United Kingdom is "GB", unlike CountryType.UK. Callers passing "UK"
         * to getCountryOptionByCountryISO get the "other" option.
         */
        private const val UNITED_KINGDOM_COUNTRY_ISO = "GB"
        private const val IRELAND_COUNTRY_ISO = "IE"
        private const val AUSTRALIA_COUNTRY_ISO = "AU"
        private const val NEW_ZEALAND_COUNTRY_ISO = "NZ"
        private const val UNITED_ARAB_EMIRATES_COUNTRY_ISO = "AE"
    }

    /**
     * United States of America (US) country option
     */
    val unitedStates = CountryOption(
        titleResId = R.string.country_name_us,
        iconResId = R.drawable.ic_country_usa,
        phonePrefixResId = R.string.country_code_us,
        countryISO = US_COUNTRY_ISO
    )

    /**
     * Canada (CAN) country option
     */
    val canada = CountryOption(
        titleResId = R.string.country_name_ca,
        iconResId = R.drawable.ic_country_ca,
        phonePrefixResId = R.string.country_code_ca,
        countryISO = CANADA_COUNTRY_ISO
    )

    /**
     * Mexico (MEX) country option
     */
    val mexico = CountryOption(
        titleResId = R.string.country_name_mx,
        iconResId = R.drawable.ic_country_mx,
        phonePrefixResId = R.string.country_code_mx,
        countryISO = MEXICO_COUNTRY_ISO
    )

    /**
     * United Kingdom (UK) country option
     */
    val unitedKingdom = CountryOption(
        titleResId = R.string.country_name_uk,
        iconResId = R.drawable.ic_country_uk,
        phonePrefixResId = R.string.country_code_uk,
        countryISO = UNITED_KINGDOM_COUNTRY_ISO
    )

    /**
     * Ireland (IRE) country option
     */
    val ireland = CountryOption(
        titleResId = R.string.country_name_ie,
        iconResId = R.drawable.ic_country_ie,
        phonePrefixResId = R.string.country_code_ie,
        countryISO = IRELAND_COUNTRY_ISO
    )

    /**
     * Australia (AUS) country option
     */
    val australia = CountryOption(
        titleResId = R.string.country_name_au,
        iconResId = R.drawable.ic_country_au,
        phonePrefixResId = R.string.country_code_au,
        countryISO = AUSTRALIA_COUNTRY_ISO
    )

    /**
     * New Zealand (NZ) country option
     */
    val newZealand = CountryOption(
        titleResId = R.string.country_name_nz,
        iconResId = R.drawable.ic_country_nz,
        phonePrefixResId = R.string.country_code_nz,
        countryISO = NEW_ZEALAND_COUNTRY_ISO
    )

    /**
     * United Arab Emirates (UAE) country option
     */
    val unitedArabEmirates = CountryOption(
        titleResId = R.string.country_name_ae,
        iconResId = R.drawable.ic_country_ae,
        phonePrefixResId = R.string.country_code_ae,
        countryISO = UNITED_ARAB_EMIRATES_COUNTRY_ISO
    )

    /**
     * Other/International region country option
     */
    val other = CountryOption(
        titleResId = R.string.country_name_other,
        iconResId = R.drawable.ic_country_other,
        phonePrefixResId = R.string.country_code_other,
        countryISO = ""
    )

    /**
     * Gets country option by phone prefix code.
     *
     * @param countryCode The phone prefix code for matching the right country
     */
    fun getCountryOptionByCountryCode(countryCode: Int) = when (countryCode) {
        // The dialing code 1 is shared by US and Canada. Canada is chosen only when
        // LocaleHelper.countryISO is exactly "CA". Any other value, including an unset one, yields
        // the US option.
        NA_COUNTRY_CODE -> {
            // Decide between US and Canada based on device ISO if ambiguous
            if (LocaleHelper.getCountryISO() == CANADA_COUNTRY_ISO) {
                canada
            } else {
                unitedStates
            }
        }

        // Each supported code maps to exactly one option. Only code 1 needs device locale to
        // resolve.
        UNITED_KINGDOM_COUNTRY_CODE -> unitedKingdom
        IRELAND_COUNTRY_CODE -> ireland
        AUSTRALIA_COUNTRY_CODE -> australia
        NEW_ZEALAND_COUNTRY_CODE -> newZealand
        MEXICO_COUNTRY_CODE -> mexico
        UNITED_ARAB_EMIRATES_COUNTRY_CODE -> unitedArabEmirates
        // Default to Other for any country not supported
        else -> {
            // Any unsupported dialing code, including 0 or a negative value, returns the shared
            // "other" option instead of failing.
            other
        }
    }

    /**
     * Gets country option by device country code.
     *
     * @param countryISO The country ISO for matching the right country
     */
    fun getCountryOptionByCountryISO(countryISO: String) = when (countryISO) {
        // Matching is exact and case-sensitive, so "us" or " US" falls through to "other". Codes
        // must be uppercase ISO alpha-2 strings.
        US_COUNTRY_ISO -> unitedStates
        CANADA_COUNTRY_ISO -> canada
        MEXICO_COUNTRY_ISO -> mexico
        UNITED_KINGDOM_COUNTRY_ISO -> unitedKingdom
        IRELAND_COUNTRY_ISO -> ireland
        AUSTRALIA_COUNTRY_ISO -> australia
        NEW_ZEALAND_COUNTRY_ISO -> newZealand
        UNITED_ARAB_EMIRATES_COUNTRY_ISO -> unitedArabEmirates
        // Default to Other for any country not supported
        else -> {
            // Unknown ISO strings, including an empty one, return "other", so this lookup never
            // throws.
            other
        }
    }
}
