/*
 * Empty marker class whose MetaDefinition annotation records TicketsSource, the ticketsSource
 * dependency of AssignSenderCacheImpl, with no dependencies.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource")
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesTicketsSource
