/*
 * Empty marker class whose MetaDefinition annotation records SupportedCountriesSource as a Koin
 * definition with no dependencies and no bound interface.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource")
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataSourcesSupportedCountriesSource
