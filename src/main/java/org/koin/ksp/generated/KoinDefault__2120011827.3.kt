package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.PendingAssignsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.PendingAssignsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.PendingAssignsService
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.AssignDetailsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources.AssignDetailsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsService
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.meta.annotations.ExternalDefinition

/**
 * The annotation string is the package this definition belongs to; it must match that class's
 * package for the definition to be found.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.countryselector.data")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataCountrySelectorRepositoryImpl() {
    // factory, not single: every get() builds a new repository, so no state is shared between
    // callers; making it single would share one instance for the whole app.
    factory {
            CountrySelectorRepositoryImpl(
                get<LocaleCountryResolver>(),
                get<SupportedCountriesSource>()
            )
    }.bind(CountrySelectorRepository::class)
}

/**
 * Registered only under LocaleCountryResolver, so get<DeviceCountry>() fails to resolve; callers
 * must ask for the interface.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorLocaleDeviceCountry() {
    factory {
            DeviceCountry()
    }.bind(LocaleCountryResolver::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDataPendingAssignsRepositoryImpl() {
    // The cache and network sources are resolved on each creation; if PendingAssignsCache is
    // itself a factory, each repository gets its own cache.
    factory {
            PendingAssignsRepositoryImpl(
                get<PendingAssignsCache>(),
                get<PendingAssignsNetwork>()
            )
    }.bind(PendingAssignsRepository::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonNetworkPendingAssignsNetworkImpl() {
    // Resolution is lazy: a missing PendingAssignsService only fails when a PendingAssignsNetwork
    // is first requested.
    factory {
            PendingAssignsNetworkImpl(get<PendingAssignsService>())
    }.bind(PendingAssignsNetwork::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDataAssignDetailsRepositoryImpl() {
    factory {
            AssignDetailsRepositoryImpl(get<AssignDetailsNetwork>())
    }.bind(AssignDetailsRepository::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDomainUsecasesAcceptAssign() {
    // AcceptAssign and GetAssignDetails are both bound to FlowUseCase, so get<FlowUseCase>() has
    // two candidates and which one it returns is not fixed here; resolve them by concrete type or
    // by name.
    factory {
            AcceptAssign(
                get<AssignDetailsRepository>(),
                get<PostExecutionThread>()
            )
    }.bind(FlowUseCase::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDomainUsecasesGetAssignDetails() {
    // Also bound to FlowUseCase, alongside AcceptAssign; see the note there before adding more
    // bindings to that type.
    factory {
            GetAssignDetails(
                get<AssignDetailsRepository>(),
                get<PostExecutionThread>()
            )
    }.bind(FlowUseCase::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsNetworkAssignDetailsNetworkImpl() {
    // PSDKBridge and AssignDetailsService must be defined in some loaded module, or resolving this
    // factory throws at the first get(), not at startup.
    factory {
            AssignDetailsNetworkImpl(
                get<AssignDetailsService>(),
                get<PSDKBridge>()
            )
    }.bind(AssignDetailsNetwork::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.cache")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheAssignSenderCacheImpl() {
    factory {
            // Argument order must match the constructor: tickets, then assign, then contacts
            // sources.
            AssignSenderCacheImpl(
                get<TicketsSource>(),
                get<AssignSource>(),
                get<ContactsSource>()
            )
    }.bind(AssignSenderCache::class)
}
