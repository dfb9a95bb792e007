/*
 * Finds the CountryOption that matches a phone number by passing the number unchanged to
 * CountrySelectorRepository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import org.koin.core.annotation.Factory

@Factory
class GetCountryCodeByPhoneNumberUseCase(
    private val countryCodesRepository: CountrySelectorRepository
) {
    /**
     * A null number is passed on as is, and the repository decides what to return for it.
     */
    operator fun invoke(phoneNumber: String?): CountryOption {
        return countryCodesRepository.getCountryOptionByPhoneNumber(phoneNumber)
    }
}
