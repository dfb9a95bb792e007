package com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import org.koin.core.annotation.Factory

@Factory
class DeviceCountry : LocaleCountryResolver {

    /**
     * Matching is exact and case-sensitive: "us" or "gb" fall to OTHER. Only these eight codes map
     * to a specific CountryType.
     */
    override fun getDeviceCountry(systemCountryCode: String): CountryType {
        return when (systemCountryCode) {
            "CA" -> CountryType.CA
            "US" -> CountryType.US
            "AU" -> CountryType.AU
            "UK", "GB" -> CountryType.UK
            "IE" -> CountryType.IE
            "MX" -> CountryType.MX
            "NZ" -> CountryType.NZ
            else -> CountryType.OTHER
        }
    }
}
