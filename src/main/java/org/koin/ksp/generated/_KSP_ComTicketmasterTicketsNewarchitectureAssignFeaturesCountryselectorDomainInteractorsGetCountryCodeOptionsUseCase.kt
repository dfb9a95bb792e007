/*
 * Empty marker class whose MetaDefinition annotation records GetCountryCodeOptionsUseCase as a
 * Koin definition whose single dependency, named repository, is a CountrySelectorRepository.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase", dependencies = ["repository:com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeOptionsUseCase
