/*
 * Empty marker class whose MetaDefinition annotation records ContactsPrefsManagerImpl as a Koin
 * definition bound to ContactsPrefsManager, which ContactsSource takes as prefsManager.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Its dependencies are the Android Context, named context, and CurrentUserRepository, named
 * currentUserRepository.
 */
@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl", dependencies = ["context:android.content.Context","currentUserRepository:com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository"], binds = ["com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManager"])
class _KSP_ComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsPrefsManagerImpl
