/*
 * Empty marker class whose MetaDefinition annotation records ContactsSource as a Koin definition
 * that needs CurrentUserRepository and ContactsPrefsManager, under the names currentUserRepository
 * and prefsManager, with no bound interface.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource", dependencies = ["currentUserRepository:com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository","prefsManager:com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManager"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsSource
