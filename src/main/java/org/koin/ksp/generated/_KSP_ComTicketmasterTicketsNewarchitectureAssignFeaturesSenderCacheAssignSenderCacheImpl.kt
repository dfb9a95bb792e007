/*
 * Empty marker class whose MetaDefinition annotation records AssignSenderCacheImpl as a Koin
 * definition bound to AssignSenderCache, the type AssignSenderRepositoryImpl takes as its cache
 * dependency.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * The three dependencies, TicketsSource, AssignSource and ContactsSource, each have their own
 * definition record in this package.
 */
@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl", dependencies = ["ticketsSource:com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource","assignSource:com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource","contactsSource:com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource"], binds = ["com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheAssignSenderCacheImpl
