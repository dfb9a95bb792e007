/*
 * Empty marker class whose MetaDefinition annotation records GetCountryCodeByPhoneNumberUseCase as
 * a Koin definition that needs a CountrySelectorRepository, named countryCodesRepository, and
 * binds no interface.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase", dependencies = ["countryCodesRepository:com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeByPhoneNumberUseCase
