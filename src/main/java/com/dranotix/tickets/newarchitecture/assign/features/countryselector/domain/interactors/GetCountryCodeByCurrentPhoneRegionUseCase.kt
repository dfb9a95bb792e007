/*
 * Resolves a system country code to a CountryOption by passing it unchanged to
 * CountrySelectorRepository, with no mapping or checks of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import org.koin.core.annotation.Factory

@Factory
class GetCountryCodeByCurrentPhoneRegionUseCase(
    private val countryCodesRepository: CountrySelectorRepository
) {
    /**
     * As an operator, callers write useCase(code), and the result is whatever the repository
     * returns.
     */
    operator fun invoke(systemCountryCode: String): CountryOption {
        return countryCodesRepository.getCountryOptionByCountryCode(systemCountryCode)
    }
}
