/*
 * Empty marker class whose MetaDefinition annotation records
 * GetCountryCodeByCurrentPhoneRegionUseCase as a Koin definition that needs a
 * CountrySelectorRepository under the name countryCodesRepository, with no interface binding.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase", dependencies = ["countryCodesRepository:com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeByCurrentPhoneRegionUseCase
