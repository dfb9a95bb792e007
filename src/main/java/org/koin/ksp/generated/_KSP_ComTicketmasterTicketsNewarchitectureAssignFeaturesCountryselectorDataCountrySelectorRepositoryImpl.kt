/*
 * Empty marker class whose MetaDefinition annotation records CountrySelectorRepositoryImpl as a
 * Koin definition bound to the CountrySelectorRepository interface.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Each dependency entry gives a name before the colon and a fully qualified type after it, so this
 * definition needs a LocaleCountryResolver and a SupportedCountriesSource.
 */
@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl", dependencies = ["localeCountryResolver:com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver","supportedCountriesSource:com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource"], binds = ["com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataCountrySelectorRepositoryImpl
