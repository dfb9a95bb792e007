/*
 * Empty marker class whose MetaDefinition annotation records GetPhoneNumberWithoutCountryCode as a
 * Koin definition that needs a CountrySelectorRepository under the name countryCodesRepository.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode", dependencies = ["countryCodesRepository:com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetPhoneNumberWithoutCountryCode
