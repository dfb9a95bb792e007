/*
 * Empty marker class whose MetaDefinition annotation records DeviceCountry as a Koin definition
 * bound to LocaleCountryResolver, the type CountrySelectorRepositoryImpl lists as its
 * localeCountryResolver dependency.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry", binds = ["com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorLocaleDeviceCountry
