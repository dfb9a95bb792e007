/*
 * Supplies the list of CountryOption entries by returning the CountrySelectorRepository list
 * without filtering or sorting.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import org.koin.core.annotation.Factory

@Factory
class GetCountryCodeOptionsUseCase(
    private val repository: CountrySelectorRepository
) {
    /**
     * Takes no input, so the order and contents come only from getCountryCodes.
     */
    operator fun invoke(): List<CountryOption> {
        return repository.getCountryCodes()
    }
}
