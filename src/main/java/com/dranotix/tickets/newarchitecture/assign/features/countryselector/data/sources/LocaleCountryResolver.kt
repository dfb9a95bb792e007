package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType

/**
 * Resolver for determining device country from system locale
 *
 */
interface LocaleCountryResolver {

    /**
     * Gets the device country based on system country code and locale
     *
     * @param systemCountryCode The country code from system locale settings
     *
     * @return CountryType for the device's country
     */
    fun getDeviceCountry(systemCountryCode: String): CountryType
}
