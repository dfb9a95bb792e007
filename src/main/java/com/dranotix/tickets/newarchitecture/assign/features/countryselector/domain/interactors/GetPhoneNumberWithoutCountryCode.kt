/*
 * Strips the country code from a phone number by delegating to CountrySelectorRepository. A null
 * number is forwarded, yet the result is always a non-null String.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import org.koin.core.annotation.Factory

@Factory
class GetPhoneNumberWithoutCountryCode(
    private val countryCodesRepository: CountrySelectorRepository
) {
    operator fun invoke(phoneNumber: String?): String {
        return countryCodesRepository.getPhoneNumberWithoutCountryCode(phoneNumber)
    }
}
