/*
 * Registers the tickets SDK's classes with Koin. Each Module extension function adds one
 * definition (single, factory or viewModel) that builds a class from other dependencies and may
 * bind it to interfaces. The _ticketsDefaultModule getter runs these functions on a new Module,
 * and KoinApplication.ticketsDefaultModule() loads that Module into an application. Nothing is
 * built at registration: a definition's lambda runs only when its type is resolved, so
 * dependencies such as Context, TokenManager or AssignSenderRepository are found at that moment.
 * Singles hold one instance per container, which is how factories that are rebuilt on each request
 * end up sharing objects.
 */
@file:JvmName("KoinDefault__2120011827Kt")
@file:JvmMultifileClass

package org.koin.ksp.generated

import android.content.Context
import com.android.volley.RequestQueue
import com.dranotix.tickets.assign.PSDKBridgeImpl
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetPropsImpl
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxTicketsPrefetcher
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.network.IQueueNetworkRequests
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.PendingAssignsCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsCache
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdater
import com.dranotix.tickets.util.BrandLogoHelper
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.meta.annotations.ExternalDefinition
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.datastore.file.FileHelperImpl
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxTicketsPagerContract
import com.dranotix.tickets.event_tickets.TmxTicketsPagerModel
import com.dranotix.tickets.event_tickets.TmxTicketsPagerPresenter
import com.dranotix.tickets.eventlist.AccountSwitchPresenter
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManagerImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.PendingAssignsRepositoryImpl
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
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker.AssignSenderContactsPickerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import com.dranotix.tickets.event_tickets.EventTicketsViewModel
import com.dranotix.tickets.event_tickets.RoktWidgetAddOnViewModel
import com.dranotix.tickets.event_tickets.TicketsPagerViewModel
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingTicketsToastViewModel
import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApi
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import org.koin.core.KoinApplication
import org.koin.dsl.module
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.registry.ScopeRegistry
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneeInProgressContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetConfirmedTicketsForStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetContactDetailsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeEditionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerEdition
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase

/**
 * PSDKBridgeImpl is a single. The first request for either PSDKBridgeImpl or PSDKBridge builds it,
 * and every later request for either type in the same container returns that same object.
 * AssignDetailsNetworkImpl and CurrentUserRepository further down reach it only through the
 * PSDKBridge interface, so replacing this binding changes what both of them talk to.
 */
@ExternalDefinition("com.dranotix.tickets.assign")
fun Module.defineComTicketmasterTicketsAssignPSDKBridgeImpl(): Unit {

  // The lambda ignores its ParametersHolder (the underscore), so values a caller passes with
  // parametersOf have no effect here. Context, TokenManager and UserInfoManager are looked up when
  // the lambda first runs. If one of them cannot be resolved, that first request fails; loading
  // the module does not.
  single { _ ->
        PSDKBridgeImpl(
        get<Context>(qualifier=null, parameters=null),
        get<TokenManager>(qualifier=null, parameters=null),
        get<UserInfoManager>(qualifier=null, parameters=null)
        )
    } bind PSDKBridge::class
}

/**
 * AddToWalletSheetPropsImpl takes no constructor arguments, so this single has no dependencies and
 * cannot fail for lack of one. Requests for AddToWalletSheetProps and for the Impl class return
 * the same shared object.
 */
@ExternalDefinition("com.dranotix.tickets.event_tickets.addtowalletsheet")
fun Module.defineComTicketmasterTicketsEvent_ticketsAddtowalletsheetAddToWalletSheetPropsImpl(): Unit {

  single { _ ->
        AddToWalletSheetPropsImpl()
    } bind AddToWalletSheetProps::class
}

/**
 * The analytics proxy is a single built from Context alone. Its primary type is the concrete
 * TmxProxyAnalyticsApi, and AnalyticsApi is a secondary key. ConfigManager's
 * get<TmxProxyAnalyticsApi>() and any get<AnalyticsApi>() therefore receive the same instance.
 */
@ExternalDefinition("com.dranotix.tickets.eventanalytic")
fun Module.defineComTicketmasterTicketsEventanalyticTmxProxyAnalyticsApi(): Unit {

  single { _ ->
        TmxProxyAnalyticsApi(
        get<Context>(qualifier=null, parameters=null)
        )
    } bind AnalyticsApi::class
}

/**
 * There is one prefetcher per container. The bind to TmxNetworkRequestListener lets code that only
 * knows the listener interface receive this same prefetcher. The first three arguments use
 * explicit type arguments. The other six are untyped get calls, so each is keyed by the declared
 * type of that constructor parameter position.
 */
@ExternalDefinition("com.dranotix.tickets.eventlist")
fun Module.defineComTicketmasterTicketsEventlistTmxTicketsPrefetcher(): Unit {

  // Storage types are inferred from the constructor parameters.
  single { _ ->
        TmxTicketsPrefetcher(
        get<Context>(qualifier=null, parameters=null),
        get<TokenManager>(qualifier=null, parameters=null),
        get<UserInfoManager>(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null)
        )
    } bind TmxNetworkRequestListener::class
}

/**
 * ConfigManager is a single, reachable both by its own class and by the setter interface imported
 * from the oldbridge configuration package. Its four dependencies are resolved by explicit type
 * arguments when it is first requested.
 */
@ExternalDefinition("com.dranotix.tickets.login")
fun Module.defineComTicketmasterTicketsLoginConfigManager(): Unit {

  // This line asks for the concrete TmxProxyAnalyticsApi rather than AnalyticsApi. Both keys lead
  // to the single defined above, so the choice of key does not change which object ConfigManager
  // gets. It would only matter if the analytics definition stopped using TmxProxyAnalyticsApi as
  // its primary type.
  single { _ ->
        ConfigManager(
        get<Context>(qualifier=null, parameters=null),
        get<BrandLogoHelper>(qualifier=null, parameters=null),
        get<TmxProxyAnalyticsApi>(qualifier=null, parameters=null),
        get<TmxLoginConfigManager>(qualifier=null, parameters=null)
        )
    } bind ApigeeSetter::class
}

/**
 * UserInfoManager is resolved by its concrete type in PSDKBridgeImpl and TmxTicketsPrefetcher, and
 * through UserInfoUpdater by other callers. Because it is a single, all of these holders receive
 * the same instance. Context is its only dependency.
 */
@ExternalDefinition("com.dranotix.tickets.login")
fun Module.defineComTicketmasterTicketsLoginUserInfoManager(): Unit {

  single { _ ->
        UserInfoManager(
        get<Context>(qualifier=null, parameters=null)
        )
    } bind UserInfoUpdater::class
}

/**
 * The request queue is one single reachable under three keys: its own class, Volley's
 * RequestQueue.RequestFinishedListener and IQueueNetworkRequests. The binds call with arrayOf adds
 * both interfaces as secondary types in one step, so a lookup by any of the three returns this one
 * queue object.
 */
@ExternalDefinition("com.dranotix.tickets.network")
fun Module.defineComTicketmasterTicketsNetworkTmxNetworkRequestQueue(): Unit {

  single { _ ->
        TmxNetworkRequestQueue(
        get<Context>(qualifier=null, parameters=null)
        )
    } binds arrayOf(RequestQueue.RequestFinishedListener::class, IQueueNetworkRequests::class)
}

/**
 * The pending-assign cache is a single, while PendingAssignsRepositoryImpl further down is a
 * factory. Every new repository therefore receives this same cache object, so whatever the cache
 * holds lives as long as the container and not just as long as one repository.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonCachePendingAssignsCacheImpl(): Unit {

  single { _ ->
        PendingAssignsCacheImpl()
    } bind PendingAssignsCache::class
}

// Part of a generated file: these functions register several application classes
// with Koin as singletons or factories, each bound to its interfaces.

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.navigation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNavigationAssignSenderNavigationManagerImpl() {
    // The navigation manager is a single with a no-argument constructor, and all requests for
    // AssignSenderNavigationManager share it. The sender repository and sender use cases, by
    // contrast, are factories and are rebuilt on each request.
    single { AssignSenderNavigationManagerImpl() } bind AssignSenderNavigationManager::class
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.presentation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationTransferRequestManagerImpl() {
    // TransferRequestManagerImpl is a single with no dependencies. It is resolved once and then
    // shared by every holder of TransferRequestManager in the container.
    single { TransferRequestManagerImpl() } bind TransferRequestManager::class
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.common.cache")
fun Module.defineComTicketmasterTicketsTransferInappCommonCacheInvitesCacheImpl() {
    // InvitesCacheImpl is a single. Every definition that resolves InvitesCache, however many
    // times it is built, receives this one cache instance.
    single { InvitesCacheImpl() } bind InvitesCache::class
}

@ExternalDefinition("com.dranotix.tickets.datastore.file")
fun Module.defineComTicketmasterTicketsDatastoreFileFileHelperImpl() {
    // FileHelperImpl is a factory, so each request builds a new helper. Its single constructor
    // argument is an untyped get, so Koin looks up whatever type that parameter declares; changing
    // the parameter's type changes the dependency being resolved.
    factory { FileHelperImpl(get()) } bind FileHelper::class
}

@ExternalDefinition("com.dranotix.tickets.event_tickets")
fun Module.defineComTicketmasterTicketsEvent_ticketsTmxTicketsPagerModel() {
    // The lambda destructures injection parameter 0 as TmxEventListModel.EventInfo. Callers must
    // therefore request the model with parametersOf(eventInfo); a missing or wrongly typed value
    // makes resolution throw. The three other constructor arguments come from the container by
    // inferred type. The bind makes the model resolvable as TicketsSdkKoinComponent as well.
    factory { (eventInfo: TmxEventListModel.EventInfo) -> TmxTicketsPagerModel(get(), get(), get(), eventInfo) } bind TicketsSdkKoinComponent::class
}

@ExternalDefinition("com.dranotix.tickets.event_tickets")
fun Module.defineComTicketmasterTicketsEvent_ticketsTmxTicketsPagerPresenter() {
    // The presenter does not build its own model: callers pass a TmxTicketsPagerModel as parameter
    // 0, for example one obtained from the factory above with its EventInfo. The two remaining
    // arguments are inferred. The binds call exposes the presenter as BasePresenter,
    // TmxTicketsPagerContract.Presenter and TicketsSdkKoinComponent.
    factory { (model: TmxTicketsPagerModel) -> TmxTicketsPagerPresenter(model, get(), get()) } binds arrayOf(BasePresenter::class, TmxTicketsPagerContract.Presenter::class, TicketsSdkKoinComponent::class)
}

@ExternalDefinition("com.dranotix.tickets.eventlist")
fun Module.defineComTicketmasterTicketsEventlistAccountSwitchPresenter() {
    // Each request builds a new AccountSwitchPresenter from four dependencies whose types are
    // inferred from the constructor. It is bound to TicketsSdkKoinComponent, not to any presenter
    // interface.
    factory { AccountSwitchPresenter(get(), get(), get(), get()) } bind TicketsSdkKoinComponent::class
}

@ExternalDefinition("com.dranotix.tickets.eventlist")
fun Module.defineComTicketmasterTicketsEventlistTmxEventListRepoImpl() {
    // A lookup of TmxEventListRepo returns a fresh TmxEventListRepoImpl each time. Its four
    // constructor arguments are resolved by position and declared type.
    factory { TmxEventListRepoImpl(get(), get(), get(), get()) } bind TmxEventListRepo::class
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.common.domain.executor")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignCommonDomainExecutorPostExecutionThreadImpl() {
    // PostExecutionThreadImpl is a factory. Every use case that takes a PostExecutionThread, such
    // as AcceptAssign or BulkCancelUseCase, receives its own new instance rather than a shared
    // one.
    factory { PostExecutionThreadImpl() } bind PostExecutionThread::class
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.countryselector.data")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataCountrySelectorRepositoryImpl() {
    // A new repository is built on each request. GetCountryCodeByCurrentPhoneRegionUseCase,
    // GetCountryCodeByPhoneNumberUseCase, GetCountryCodeOptionsUseCase and
    // GetPhoneNumberWithoutCountryCode all resolve CountrySelectorRepository, so each of those use
    // cases gets its own repository.
    factory {
            // The explicit type arguments pin both lookups to interfaces. LocaleCountryResolver is
            // therefore reached through DeviceCountry's bind below, not by naming DeviceCountry
            // directly.
            CountrySelectorRepositoryImpl(
                get<LocaleCountryResolver>(),
                get<SupportedCountriesSource>()
            )
    }.bind(CountrySelectorRepository::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorLocaleDeviceCountry() {
    // DeviceCountry has no dependencies. Binding it as LocaleCountryResolver is what lets
    // CountrySelectorRepositoryImpl depend only on the interface; a new DeviceCountry is created
    // for every repository.
    factory {
            DeviceCountry()
    }.bind(LocaleCountryResolver::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDataPendingAssignsRepositoryImpl() {
    // The chain is PendingAssignsRepository, then this factory, then the shared
    // PendingAssignsCacheImpl single plus a newly built PendingAssignsNetworkImpl. So each
    // repository has its own network wrapper but shares the cache.
    factory {
            PendingAssignsRepositoryImpl(
                get<PendingAssignsCache>(),
                get<PendingAssignsNetwork>()
            )
    }.bind(PendingAssignsRepository::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonNetworkPendingAssignsNetworkImpl() {
    // A new network wrapper is built per request around the PendingAssignsService found in the
    // container. PendingAssignsNetwork is the only interface under which it is bound.
    factory {
            PendingAssignsNetworkImpl(get<PendingAssignsService>())
    }.bind(PendingAssignsNetwork::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDataAssignDetailsRepositoryImpl() {
    // AssignDetailsRepositoryImpl is rebuilt on each request with a fresh
    // AssignDetailsNetworkImpl. That network wrapper in turn reaches the shared PSDKBridge single.
    factory {
            AssignDetailsRepositoryImpl(get<AssignDetailsNetwork>())
    }.bind(AssignDetailsRepository::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDomainUsecasesAcceptAssign() {
    // AcceptAssign is primarily keyed by its own class, with FlowUseCase as a secondary type.
    // GetAssignDetails and the sender use cases registered with the DSL also bind FlowUseCase, so
    // the concrete class is the key that identifies this definition alone.
    factory {
            // AssignDetailsRepository and PostExecutionThread both resolve to factories. Each
            // AcceptAssign therefore gets its own repository, network wrapper and post-execution
            // thread object, while the PSDKBridge beneath them is the shared single.
            AcceptAssign(
                get<AssignDetailsRepository>(),
                get<PostExecutionThread>()
            )
    }.bind(FlowUseCase::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDomainUsecasesGetAssignDetails() {
    // GetAssignDetails has the same two dependencies as AcceptAssign, but the two are built
    // separately and hold different repository instances. Nothing shared between them comes from
    // this definition beyond the PSDKBridge single further down the chain.
    factory {
            GetAssignDetails(
                get<AssignDetailsRepository>(),
                get<PostExecutionThread>()
            )
    }.bind(FlowUseCase::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsNetworkAssignDetailsNetworkImpl() {
    // A new AssignDetailsNetworkImpl is built on each request. It receives the
    // AssignDetailsService from the container and the PSDKBridge interface, which resolves to the
    // PSDKBridgeImpl single.
    factory {
            AssignDetailsNetworkImpl(
                get<AssignDetailsService>(),
                get<PSDKBridge>()
            )
    }.bind(AssignDetailsNetwork::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.cache")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheAssignSenderCacheImpl() {
    // AssignSenderCacheImpl is a factory, and so is the repository that uses it. Two separately
    // resolved sender use cases therefore hold different cache objects. Whatever they share comes
    // from how TicketsSource, AssignSource and ContactsSource are defined, since those three are
    // the cache's only inputs.
    factory {
            AssignSenderCacheImpl(
                get<TicketsSource>(),
                get<AssignSource>(),
                get<ContactsSource>()
            )
    }.bind(AssignSenderCache::class)
}

/**
 * The explicit type argument makes ContactsPrefsManagerImpl the primary key, and the bind adds
 * ContactsPrefsManager. Its CurrentUserRepository is itself a factory wrapping the PSDKBridge
 * single, so each prefs manager gets a new wrapper around the same bridge.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsPrefsManagerImpl() { factory<ContactsPrefsManagerImpl> { _ -> ContactsPrefsManagerImpl(get<Context>(), get<CurrentUserRepository>()) } bind ContactsPrefsManager::class }

/**
 * The contacts picker needs only a Context. A new one is built each time
 * AssignSenderContactsPicker is resolved, for instance once per AssignSenderRepositoryImpl.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderContactspickerAssignSenderContactsPickerImpl() { factory<AssignSenderContactsPickerImpl> { _ -> AssignSenderContactsPickerImpl(get<Context>()) } bind AssignSenderContactsPicker::class }

/**
 * AssignSenderRepositoryImpl is the dependency behind every sender use case below. Because it is a
 * factory, each use case resolution builds a new repository together with a new
 * AssignSenderCacheImpl and a new contacts picker, plus whatever AssignSenderNetwork resolves to.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.data")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataAssignSenderRepositoryImpl() { factory<AssignSenderRepositoryImpl> { _ -> AssignSenderRepositoryImpl(get<AssignSenderCache>(), get<AssignSenderNetwork>(), get<AssignSenderContactsPicker>()) } bind AssignSenderRepository::class }

/**
 * factory<BulkCancelUseCase> fixes the primary type to the use case class, and the infix bind adds
 * FlowUseCase on the returned KoinDefinition. This use case, like the next five, takes a
 * repository and a PostExecutionThread, both built fresh for it.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesBulkCancelUseCase() { factory<BulkCancelUseCase> { _ -> BulkCancelUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

/**
 * ConfirmAssigneeUseCase is built on each request from a new AssignSenderRepository and a new
 * PostExecutionThread. It is also reachable as FlowUseCase.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesConfirmAssigneeUseCase() { factory<ConfirmAssigneeUseCase> { _ -> ConfirmAssigneeUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

/**
 * ConfirmOwnerTicketsUseCase follows the same pattern, with a fresh repository and post-execution
 * thread on each request.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesConfirmOwnerTicketsUseCase() { factory<ConfirmOwnerTicketsUseCase> { _ -> ConfirmOwnerTicketsUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

/**
 * DeleteAssigneeUseCase follows the same two-dependency pattern and is also bound as FlowUseCase.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesDeleteAssigneeUseCase() { factory<DeleteAssigneeUseCase> { _ -> DeleteAssigneeUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

/**
 * EditAssigneeUseCase gets its own repository chain on each request, so selections it records live
 * wherever the injected sources keep them, not in a shared repository.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditAssigneeUseCase() { factory<EditAssigneeUseCase> { _ -> EditAssigneeUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

/**
 * EditContactUseCase is the last of the FlowUseCase-bound sender use cases. The remaining sender
 * use cases are registered through explicit BeanDefinition objects with no secondary types.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditContactUseCase() { factory<EditContactUseCase> { _ -> EditContactUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.invites.data")
fun Module.defineComTicketmasterTicketsTransferInappInvitesDataInvitesRepositoryImpl() {
  // InvitesRepositoryImpl is a factory whose two constructor arguments are resolved purely by
  // their declared types. A lookup of InvitesRepository yields a new repository each time.
  factory { _ -> InvitesRepositoryImpl(get(), get()) } bind InvitesRepository::class
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.invites.remote.api")
fun Module.defineComTicketmasterTicketsTransferInappInvitesRemoteApiInvitesApi() {
  // InvitesApi is registered as a factory and is reachable as InvitesRemote. Its two inferred
  // dependencies are looked up again on each request.
  factory { _ -> InvitesApi(get(), get()) } bind InvitesRemote::class
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.polling")
fun Module.defineComTicketmasterTicketsTransferInappPollingTransferPollingApiImpl() {
  // TransferPollingApiImpl is built per request from three dependencies inferred by constructor
  // position. TransferPollingApi is its only secondary key.
  factory { _ -> TransferPollingApiImpl(get(), get(), get()) } bind TransferPollingApi::class
}

@ExternalDefinition("com.dranotix.tickets.event_tickets")
fun Module.defineComTicketmasterTicketsEvent_ticketsEventTicketsViewModel() {
  // The viewModel DSL registers a factory-kind definition. Retention across configuration changes
  // comes from Android's ViewModelProvider when the model is requested through Koin's viewModel
  // helpers; this registration does not provide it.
  viewModel { _ -> EventTicketsViewModel(get()) }
}

@ExternalDefinition("com.dranotix.tickets.event_tickets")
fun Module.defineComTicketmasterTicketsEvent_ticketsRoktWidgetAddOnViewModel() {
  // This view model has one inferred dependency and is registered the same way as the one above.
  viewModel { _ -> RoktWidgetAddOnViewModel(get()) }
}

@ExternalDefinition("com.dranotix.tickets.event_tickets")
fun Module.defineComTicketmasterTicketsEvent_ticketsTicketsPagerViewModel() {
  // TicketsPagerViewModel takes two dependencies resolved by parameter type on each creation.
  viewModel { _ -> TicketsPagerViewModel(get(), get()) }
}

/**
 * EventsViewModel receives ten untyped get calls that map one-to-one onto its first ten
 * parameters. Reordering or retyping those parameters changes what Koin resolves without any
 * change on this line.
 */
@ExternalDefinition("com.dranotix.tickets.eventlist")
fun Module.defineComTicketmasterTicketsEventlistEventsViewModel() {
  // The remaining constructor parameters keep their default values
  viewModel { _ ->
    EventsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
  }
}

@ExternalDefinition("com.dranotix.tickets.eventlist.viewmodels")
fun Module.defineComTicketmasterTicketsEventlistViewmodelsAccountManagerViewModel() {
  // AccountManagerViewModel takes three dependencies inferred from its constructor.
  viewModel { _ -> AccountManagerViewModel(get(), get(), get()) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingBannerPresentationPendingTicketsToastViewModel() {
  // PendingTicketsToastViewModel takes two inferred dependencies and is registered through the
  // same viewModel DSL as above.
  viewModel { _ -> PendingTicketsToastViewModel(get(), get()) }
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.details.presentation")
fun Module.defineComTicketmasterTicketsTransferInappDetailsPresentationEventDetailsViewModel() {
    // This view model is registered with factory, not viewModel. Each get therefore builds a new
    // EventDetailsViewModel, and nothing in this definition ties it to a ViewModelStore.
    this.factory<EventDetailsViewModel>() {
        // AcceptTicket is resolved before the constructor runs. A failure to resolve it aborts
        // creation before any EventDetailsViewModel exists.
        var r = get<AcceptTicket>()
        EventDetailsViewModel(r,)
    }
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.polling.accept")
fun Module.defineComTicketmasterTicketsTransferInappPollingAcceptAcceptTransferPollingViewModel() {
    // Like EventDetailsViewModel, this view model is a plain factory: each get returns a new
    // AcceptTransferPollingViewModel.
    this.factory<AcceptTransferPollingViewModel>() {
        // The polling repository is looked up by its own class, which the module list registers
        // through its TransferPollingRepository definition.
        var r = get<TransferPollingRepository>()
        AcceptTransferPollingViewModel(r,)
    }
}

/**
 * Reading this property runs the module builder anew, so every read returns a different Module
 * holding freshly created definitions. Keep one read per KoinApplication if the same Module object
 * is needed.
 */
public val _ticketsDefaultModule: Module
    get() = module(createdAtStart = false) {
        // The order of these calls does not have to follow the dependency order. PSDKBridgeImpl is
        // registered first yet needs TokenManager, which is registered a few calls later; this
        // works because lookups happen only at get time.
        defineComTicketmasterTicketsAssignPSDKBridgeImpl()
        defineComTicketmasterTicketsEvent_ticketsAddtowalletsheetAddToWalletSheetPropsImpl()
        defineComTicketmasterTicketsEventanalyticTmxProxyAnalyticsApi()
        // The prefetcher's six untyped dependencies must each have a definition somewhere in this
        // list, or in another loaded module, by the time the prefetcher is first requested.
        defineComTicketmasterTicketsEventlistTmxTicketsPrefetcher()
        defineComTicketmasterTicketsLoginConfigManager()
        // TMLoginApi is registered with the single DSL and needs TokenManager and a
        // TmxObjectDataStorage at first use.
        defineComTicketmasterTicketsLoginTMLoginApi()
        defineComTicketmasterTicketsLoginTokenManager()
        defineComTicketmasterTicketsLoginUserInfoManager()
        defineComTicketmasterTicketsLoginConfigTmxLoginConfigManager()
        // One registration yields three lookup keys, because the queue definition binds two
        // interfaces besides its own class.
        defineComTicketmasterTicketsNetworkTmxNetworkRequestQueue()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataSourcesSupportedCountriesSource()
        // This must stay a single: PendingAssignsRepositoryImpl instances share cached data only
        // through this definition.
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonCachePendingAssignsCacheImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesAssignSource()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesTicketsSource()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsSource()
        // These singles, the navigation manager, the transfer request manager and the invites
        // cache, are the shared state for the transfer and assign flows, while most definitions
        // after them are factories.
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNavigationAssignSenderNavigationManagerImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationTransferRequestManagerImpl()
        defineComTicketmasterTicketsTransferInappCommonCacheInvitesCacheImpl()
        defineComTicketmasterTicketsUtilBrandLogoHelper()
        defineComTicketmasterTicketsEventsManager()
        defineComTicketmasterTicketsDatastoreFileFileHelperImpl()
        // The pager model and presenter need injection parameters, so they can only be obtained
        // through a get that supplies parametersOf.
        defineComTicketmasterTicketsEvent_ticketsTmxTicketsPagerModel()
        defineComTicketmasterTicketsEvent_ticketsTmxTicketsPagerPresenter()
        defineComTicketmasterTicketsEventlistAccountSwitchPresenter()
        defineComTicketmasterTicketsEventlistEventsLoadingManager()
        defineComTicketmasterTicketsEventlistTmxEventListModel()
        defineComTicketmasterTicketsEventlistTmxEventListRepoImpl()
        // NetworkConnectivityManager and CurrentUserRepository are registered through hand-built
        // BeanDefinition objects rather than the DSL, but they resolve the same way.
        defineComTicketmasterTicketsNetworkMonitoringNetworkConnectivityManager()
        defineComTicketmasterTicketsNewarchitectureAssignCommonDomainExecutorPostExecutionThreadImpl()
        defineComTicketmasterTicketsNewarchitectureAssignCommonPsdkbridgeCurrentUserRepository()
        // The four country selector use cases that follow depend on this repository definition and
        // on DeviceCountry, registered a few calls below them.
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataCountrySelectorRepositoryImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeByCurrentPhoneRegionUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeByPhoneNumberUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeOptionsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetPhoneNumberWithoutCountryCode()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorLocaleDeviceCountry()
        // The pending-assign chain spans the repository, GetPendingAssigns and the network wrapper
        // registered next to it; all three are factories sitting on the single cache.
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDataPendingAssignsRepositoryImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDomainUsecasesGetPendingAssigns()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonNetworkPendingAssignsNetworkImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDataAssignDetailsRepositoryImpl()
        // AcceptAssign and GetAssignDetails both need AssignDetailsRepository and
        // PostExecutionThread, registered in the adjacent calls and earlier in this list.
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDomainUsecasesAcceptAssign()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsDomainUsecasesGetAssignDetails()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsNetworkAssignDetailsNetworkImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheAssignSenderCacheImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsPrefsManagerImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderContactspickerAssignSenderContactsPickerImpl()
        // Every sender use case from here down to UnselectOwnerTicketUseCase resolves
        // AssignSenderRepository, so this registration has to stay in the module for any of them
        // to be built.
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataAssignSenderRepositoryImpl()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesAbortAssignUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesAreAllTicketsAssigned()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesBulkCancelUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanDeleteOwnerTicketsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanLaunchTransferFlowFromStep1UseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanLaunchTransferFlowFromStep3UseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesConfirmAssigneeUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesConfirmOwnerTicketsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesDeleteAssigneeUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditAssigneeUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditContactUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditOwnerTicketsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAcceptTicketsMessageUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAllTicketsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAssigneeInProgressContactUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAvailableAndConfirmedTicketsForAssignee()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetConfirmedTicketsForStep3UseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetContactDetailsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetCurrentStepUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetEventUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetOwnerDependantsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetOwnerTicketUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetRecentContactsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsCancelledMessageUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeDependants()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeEditionUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForOwnerDependantsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForOwnerEdition()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTransferSentMessageUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesResetOwnerTicketsUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSaveNewContactUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectAssigneeTicketUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectContactUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectOwnerTicketUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSetAssignInProgressUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesStoreEventUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesUnselectAssigneeTicketUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesUnselectContactUseCase()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesUnselectOwnerTicketUseCase()
        // AssignSenderNetwork, which AssignSenderRepositoryImpl needs, comes from this
        // registration.
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNetworkAssignSenderNetworkImpl()
        defineComTicketmasterTicketsNewarchitectureCmsmodulesDataCMSModuleRepositoryImpl()
        defineComTicketmasterTicketsNewarchitectureCmsmodulesDataCMSPromoModuleRepositoryImpl()
        // FetchCMSModuleRemoteUseCase needs CMSModuleRepository and CMSPromoModuleRepository,
        // which the two calls just above register.
        defineComTicketmasterTicketsNewarchitectureCmsmodulesDomainFetchCMSModuleRemoteUseCase()
        defineComTicketmasterTicketsNewarchitectureCmsmodulesUiCMSNavigation()
        defineComTicketmasterTicketsTransferInappAcceptticketDataAcceptTicketRepositoryImpl()
        // EventDetailsViewModel resolves AcceptTicket by its class, and it is registered here.
        defineComTicketmasterTicketsTransferInappAcceptticketDomainInteractorsAcceptTicket()
        defineComTicketmasterTicketsTransferInappAcceptticketDomainInteractorsSubscribeAcceptTicket()
        defineComTicketmasterTicketsTransferInappAcceptticketRemoteAcceptTicketApiImpl()
        defineComTicketmasterTicketsTransferInappDetailsDataRepositoryEventDetailsRepositoryImpl()
        defineComTicketmasterTicketsTransferInappDetailsDomainInteractorsGetEventDetails()
        defineComTicketmasterTicketsTransferInappDetailsRemoteEventDetailsApi()
        defineComTicketmasterTicketsTransferInappInvitesDataInvitesRepositoryImpl()
        defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsAreInvitesBeingAccepted()
        defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsGetInvites()
        defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsRemoveInvite()
        defineComTicketmasterTicketsTransferInappInvitesRemoteApiInvitesApi()
        defineComTicketmasterTicketsTransferInappPollingTransferPollingApiImpl()
        // AcceptTransferPollingViewModel depends on this TransferPollingRepository registration.
        defineComTicketmasterTicketsTransferInappPollingTransferPollingRepository()
        // The view model definitions come last, but their dependencies are still resolved only
        // when a view model is created, so their position in the list has no effect.
        defineComTicketmasterTicketsEvent_ticketsEventTicketsViewModel()
        defineComTicketmasterTicketsEvent_ticketsRoktWidgetAddOnViewModel()
        defineComTicketmasterTicketsEvent_ticketsTicketsPagerViewModel()
        defineComTicketmasterTicketsEventlistEventsViewModel()
        defineComTicketmasterTicketsEventlistViewmodelsAccountManagerViewModel()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingBannerPresentationPendingTicketsToastViewModel()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsPresentationAssignDetailsViewModel()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingListPresentationPendingAssignsViewModel()
        defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationAssignSenderViewModel()
        // EventDetailsViewModel and AcceptTransferPollingViewModel are registered as plain
        // factories, unlike the view models registered just above them.
        defineComTicketmasterTicketsTransferInappDetailsPresentationEventDetailsViewModel()
        defineComTicketmasterTicketsTransferInappPollingAcceptAcceptTransferPollingViewModel()
    }

/**
 * This is a public alias for _ticketsDefaultModule, so it also builds a fresh Module on every read.
 */
public val ticketsDefaultModule: Module
    get() = _ticketsDefaultModule

/**
 * This reads the ticketsDefaultModule property, which builds a new Module, and passes it to
 * modules(). It returns the same KoinApplication so calls can be chained, and it has to run during
 * application setup, before anything resolves these types.
 */
public fun KoinApplication.ticketsDefaultModule(): KoinApplication = modules(ticketsDefaultModule)

/**
 * TMLoginApi is a single keyed only by its own class, with no secondary bindings. The first
 * request builds it, and later requests return that same instance.
 */
@ExternalDefinition("com.dranotix.tickets.login")
fun Module.defineComTicketmasterTicketsLoginTMLoginApi() {
    this.single<TMLoginApi>() {
        var r = get<TokenManager>()
        // Koin keys definitions by KClass, and type arguments are erased. The <Any> argument is
        // therefore not part of the lookup; whichever definition is registered for
        // TmxObjectDataStorage is returned and used as TmxObjectDataStorage<Any>.
        var r1 = get<TmxObjectDataStorage<Any>>()
        TMLoginApi(r,r1,)
    }
}

@ExternalDefinition("com.dranotix.tickets.network.monitoring")
public fun Module.defineComTicketmasterTicketsNetworkMonitoringNetworkConnectivityManager() {
  // The definition is built by hand: rootScopeQualifier places it in the root scope, Kind.Factory
  // marks it as per-request, and the empty secondaryTypes list means only
  // NetworkConnectivityManager itself is a lookup key. Context is resolved from the requesting
  // scope each time.
  val definition : BeanDefinition<NetworkConnectivityManager> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    NetworkConnectivityManager::class, 
    qualifier= null, 
    definition={ _ -> NetworkConnectivityManager(get<Context>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  // FactoryInstanceFactory keeps no instance, so each get runs the definition lambda and returns a
  // new NetworkConnectivityManager.
  val factory : InstanceFactory<NetworkConnectivityManager> = FactoryInstanceFactory(definition)
  // indexPrimaryType stores the factory in the module's mapping under a key made of the primary
  // type, the null qualifier and the root scope. This entry is what
  // get<NetworkConnectivityManager>() finds; the BeanDefinition alone is not looked up.
  indexPrimaryType(factory)
  // KoinDefinition pairs this module with the factory. It is the same kind of object the DSL
  // returns for bind, but nothing is bound to it here, so the primary-type key is the only one.
  KoinDefinition(this, factory)
}
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.common.psdkbridge")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignCommonPsdkbridgeCurrentUserRepository() {
  // CurrentUserRepository is a factory around the PSDKBridge interface. Each
  // ContactsPrefsManagerImpl gets its own wrapper, while the bridge inside is always the shared
  // PSDKBridgeImpl single.
  val definition : BeanDefinition<CurrentUserRepository> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    CurrentUserRepository::class, 
    qualifier= null, 
    definition={ _ -> CurrentUserRepository(get<PSDKBridge>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  // A new repository object is produced per get, since FactoryInstanceFactory holds nothing
  // between calls.
  val factory : InstanceFactory<CurrentUserRepository> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
/**
 * This use case asks for CountrySelectorRepository, so every instance triggers a new
 * CountrySelectorRepositoryImpl with its own DeviceCountry and whatever the supported-countries
 * source resolves to.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors")
public
    fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeByCurrentPhoneRegionUseCase() {
  val definition : BeanDefinition<GetCountryCodeByCurrentPhoneRegionUseCase> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    GetCountryCodeByCurrentPhoneRegionUseCase::class, 
    qualifier= null, 
    definition={ _ -> GetCountryCodeByCurrentPhoneRegionUseCase(get<CountrySelectorRepository>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  val factory : InstanceFactory<GetCountryCodeByCurrentPhoneRegionUseCase> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
/**
 * The same hand-built factory pattern applies here; only the constructed class differs. The use
 * case holds its own CountrySelectorRepository instance.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors")
public
    fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeByPhoneNumberUseCase() {
  val definition : BeanDefinition<GetCountryCodeByPhoneNumberUseCase> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    GetCountryCodeByPhoneNumberUseCase::class, 
    qualifier= null, 
    definition={ _ -> GetCountryCodeByPhoneNumberUseCase(get<CountrySelectorRepository>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  val factory : InstanceFactory<GetCountryCodeByPhoneNumberUseCase> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
/**
 * GetCountryCodeOptionsUseCase is keyed only by its class, since secondaryTypes is empty, and it
 * is rebuilt on every request.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors")
public
    fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeOptionsUseCase() {
  val definition : BeanDefinition<GetCountryCodeOptionsUseCase> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    GetCountryCodeOptionsUseCase::class, 
    qualifier= null, 
    definition={ _ -> GetCountryCodeOptionsUseCase(get<CountrySelectorRepository>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  val factory : InstanceFactory<GetCountryCodeOptionsUseCase> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
/**
 * Like the three definitions above, this registers a per-request use case over a fresh
 * CountrySelectorRepositoryImpl.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors")
public
    fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetPhoneNumberWithoutCountryCode() {
  val definition : BeanDefinition<GetPhoneNumberWithoutCountryCode> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    GetPhoneNumberWithoutCountryCode::class, 
    qualifier= null, 
    definition={ _ -> GetPhoneNumberWithoutCountryCode(get<CountrySelectorRepository>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  val factory : InstanceFactory<GetPhoneNumberWithoutCountryCode> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases")
public
    fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonDomainUsecasesGetPendingAssigns() {
  // GetPendingAssigns resolves PendingAssignsRepository, which builds a new
  // PendingAssignsRepositoryImpl and a new network wrapper but reuses the single
  // PendingAssignsCacheImpl. Two GetPendingAssigns instances therefore share cached data.
  val definition : BeanDefinition<GetPendingAssigns> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    GetPendingAssigns::class, 
    qualifier= null, 
    definition={ _ -> GetPendingAssigns(get<PendingAssignsRepository>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  val factory : InstanceFactory<GetPendingAssigns> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
/**
 * AbortAssignUseCase takes only the repository, with no PostExecutionThread. It is registered by
 * class alone and is not bound as FlowUseCase, unlike the DSL-registered sender use cases.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
public
    fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesAbortAssignUseCase() {
  val definition : BeanDefinition<AbortAssignUseCase> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    AbortAssignUseCase::class, 
    qualifier= null, 
    definition={ _ -> AbortAssignUseCase(get<AssignSenderRepository>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  val factory : InstanceFactory<AbortAssignUseCase> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
/**
 * AreAllTicketsAssigned is a per-request factory over its own AssignSenderRepositoryImpl. Its
 * answer depends on the sources injected into that repository's cache.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesAreAllTicketsAssigned() {
  val definition : BeanDefinition<AreAllTicketsAssigned> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    AreAllTicketsAssigned::class, 
    qualifier= null, 
    definition={ _ -> AreAllTicketsAssigned(get<AssignSenderRepository>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  val factory : InstanceFactory<AreAllTicketsAssigned> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
/**
 * CanDeleteOwnerTicketsUseCase follows the same hand-built factory pattern, keyed only by its
 * class.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
public
    fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanDeleteOwnerTicketsUseCase() {
  val definition : BeanDefinition<CanDeleteOwnerTicketsUseCase> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    CanDeleteOwnerTicketsUseCase::class, 
    qualifier= null, 
    definition={ _ -> CanDeleteOwnerTicketsUseCase(get<AssignSenderRepository>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  val factory : InstanceFactory<CanDeleteOwnerTicketsUseCase> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}

// Registers factory definitions for several use cases of the assign sender domain.

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanLaunchTransferFlowFromStep1UseCase() {
	// The definition lambda has type Scope.(ParametersHolder) -> T, so the get inside it resolves
	// against the scope making the request, not the Module. The ParametersHolder is left as the
	// unused implicit it.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = CanLaunchTransferFlowFromStep1UseCase::class,
		qualifier = null,
		definition = { CanLaunchTransferFlowFromStep1UseCase(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	// FactoryInstanceFactory builds a new CanLaunchTransferFlowFromStep1UseCase on every get.
	// indexPrimaryType and KoinDefinition then register it exactly as in the definitions above.
	val factory = FactoryInstanceFactory(def)
	indexPrimaryType(factory)
	KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanLaunchTransferFlowFromStep3UseCase() {
	// The step-3 check is built the same way as the step-1 check and resolves its own repository
	// chain per instance.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = CanLaunchTransferFlowFromStep3UseCase::class,
		qualifier = null,
		definition = { CanLaunchTransferFlowFromStep3UseCase(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	val factory = FactoryInstanceFactory(def)
	indexPrimaryType(factory)
	KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAcceptTicketsMessageUseCase() {
	// GetAcceptTicketsMessageUseCase has one dependency, AssignSenderRepository, resolved from the
	// requesting scope when the lambda runs.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = GetAcceptTicketsMessageUseCase::class,
		qualifier = null,
		definition = { GetAcceptTicketsMessageUseCase(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	val factory = FactoryInstanceFactory(def)
	indexPrimaryType(factory)
	KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAllTicketsUseCase() {
	// GetAllTicketsUseCase is keyed by its class only; no interface lookup reaches it.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = GetAllTicketsUseCase::class,
		qualifier = null,
		definition = { GetAllTicketsUseCase(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	val factory = FactoryInstanceFactory(def)
	indexPrimaryType(factory)
	KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAssigneeInProgressContactUseCase() {
	// Each GetAssigneeInProgressContactUseCase holds its own repository, so any in-progress
	// contact it reports comes through the shared sources beneath the repository.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = GetAssigneeInProgressContactUseCase::class,
		qualifier = null,
		definition = { GetAssigneeInProgressContactUseCase(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	val factory = FactoryInstanceFactory(def)
	indexPrimaryType(factory)
	KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetAvailableAndConfirmedTicketsForAssignee() {
	// Same pattern: a new use case over a new AssignSenderRepositoryImpl on each request.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = GetAvailableAndConfirmedTicketsForAssignee::class,
		qualifier = null,
		definition = { GetAvailableAndConfirmedTicketsForAssignee(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	val factory = FactoryInstanceFactory(def)
	indexPrimaryType(factory)
	KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetConfirmedTicketsForStep3UseCase() {
	// GetConfirmedTicketsForStep3UseCase is a per-request factory with the single repository
	// dependency.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = GetConfirmedTicketsForStep3UseCase::class,
		qualifier = null,
		definition = { GetConfirmedTicketsForStep3UseCase(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	val factory = FactoryInstanceFactory(def)
	indexPrimaryType(factory)
	KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetContactDetailsUseCase() {
	// GetContactDetailsUseCase is registered the same way; its scope qualifier is the root scope,
	// so it is visible from any scope that falls back to the root.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = GetContactDetailsUseCase::class,
		qualifier = null,
		definition = { GetContactDetailsUseCase(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	val factory = FactoryInstanceFactory(def)
	indexPrimaryType(factory)
	KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetCurrentStepUseCase() {
	// GetCurrentStepUseCase is rebuilt on each request. Its reading of the current step goes
	// through the repository it receives at that moment.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = GetCurrentStepUseCase::class,
		qualifier = null,
		definition = { GetCurrentStepUseCase(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	val factory = FactoryInstanceFactory(def)
	indexPrimaryType(factory)
	KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetEventUseCase() {
	// GetEventUseCase is the last definition in this trailing-comma style; the next group builds
	// the same kind of definition with an explicit function value.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = GetEventUseCase::class,
		qualifier = null,
		definition = { GetEventUseCase(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	val factory = FactoryInstanceFactory(def)
	indexPrimaryType(factory)
	KoinDefinition(this, factory)
}

// Generated Koin factory definitions for the sender domain use cases.

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetOwnerDependantsUseCase() {
    // The function type (Scope, ParametersHolder) -> T can be assigned where
    // Scope.(ParametersHolder) -> T is expected, so it is passed as the definition unchanged.
    // scope.get(AssignSenderRepository::class, null, null) is the non-reified form of
    // get<AssignSenderRepository>(): no qualifier, and no parameters forwarded.
    val function: (Scope, ParametersHolder) -> GetOwnerDependantsUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetOwnerDependantsUseCase(p1)
    }
    // qualifier and secondaryTypes are left to BeanDefinition's defaults, null and an empty list,
    // which produce the same single key as the explicit versions above.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetOwnerDependantsUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    // Inside let, this is still the Module, because let does not rebind the receiver;
    // KoinDefinition therefore receives the module, not the factory. indexPrimaryType runs in
    // also, before let.
    FactoryInstanceFactory(definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetOwnerTicketUseCase() {
    // GetOwnerTicketUseCase resolves its repository through the scope argument and ignores the
    // ParametersHolder, so caller parameters are dropped.
    val function: (Scope, ParametersHolder) -> GetOwnerTicketUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetOwnerTicketUseCase(p1)
    }
    // kind = Kind.Factory makes this a per-request definition; the FactoryInstanceFactory below
    // caches nothing.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetOwnerTicketUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetRecentContactsUseCase() {
    // GetRecentContactsUseCase gets its repository from the scope that requests the use case.
    val function: (Scope, ParametersHolder) -> GetRecentContactsUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetRecentContactsUseCase(p1)
    }
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetRecentContactsUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsCancelledMessageUseCase() {
    // GetTicketsCancelledMessageUseCase follows the same explicit-function pattern, keyed by its
    // class only.
    val function: (Scope, ParametersHolder) -> GetTicketsCancelledMessageUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetTicketsCancelledMessageUseCase(p1)
    }
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetTicketsCancelledMessageUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeDependants() {
    // GetTicketsForAssigneeDependants is built with a new AssignSenderRepository each time it is
    // resolved.
    val function: (Scope, ParametersHolder) -> GetTicketsForAssigneeDependants = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetTicketsForAssigneeDependants(p1)
    }
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetTicketsForAssigneeDependants::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeEditionUseCase() {
    // GetTicketsForAssigneeEditionUseCase uses the same lookup: AssignSenderRepository, with a
    // null qualifier and no parameters.
    val function: (Scope, ParametersHolder) -> GetTicketsForAssigneeEditionUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetTicketsForAssigneeEditionUseCase(p1)
    }
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetTicketsForAssigneeEditionUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeUseCase() {
    // GetTicketsForAssigneeUseCase is a factory; two requests yield two distinct use case objects
    // with distinct repositories.
    val function: (Scope, ParametersHolder) -> GetTicketsForAssigneeUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetTicketsForAssigneeUseCase(p1)
    }
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetTicketsForAssigneeUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForOwnerDependantsUseCase() {
    // GetTicketsForOwnerDependantsUseCase follows the identical explicit-function registration.
    val function: (Scope, ParametersHolder) -> GetTicketsForOwnerDependantsUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetTicketsForOwnerDependantsUseCase(p1)
    }
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetTicketsForOwnerDependantsUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForOwnerEdition() {
    // GetTicketsForOwnerEdition resolves its repository from the requesting scope and is
    // registered under its own class.
    val function: (Scope, ParametersHolder) -> GetTicketsForOwnerEdition = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetTicketsForOwnerEdition(p1)
    }
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetTicketsForOwnerEdition::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTransferSentMessageUseCase() {
    // GetTransferSentMessageUseCase is the last definition in the explicit-function style.
    val function: (Scope, ParametersHolder) -> GetTransferSentMessageUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetTransferSentMessageUseCase(p1)
    }
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetTransferSentMessageUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

// Koin factory definitions for the sender use cases and the CMS module fetch use case.
// Each function registers one factory definition on the module it extends.
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSaveNewContactUseCase() {
    // Named arguments make the root scope, null qualifier, factory kind and empty secondary types
    // explicit. This yields the same single lookup key as the forms above.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = SaveNewContactUseCase::class,
        qualifier = null,
        definition = { _ ->
            SaveNewContactUseCase(get<AssignSenderRepository>())
        },
        kind = Kind.Factory,
        secondaryTypes = listOf()
    )
    // The explicit InstanceFactory type is only a declaration; the object is still a
    // FactoryInstanceFactory that builds a new instance per get.
    val instanceFactory: InstanceFactory<SaveNewContactUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    // KoinDefinition is built with named module and factory arguments, matching the positional
    // calls used earlier.
    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectAssigneeTicketUseCase() {
    // SelectAssigneeTicketUseCase receives a new repository per instance. Any selection it makes
    // is recorded wherever that repository's injected sources keep it.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = SelectAssigneeTicketUseCase::class,
        qualifier = null,
        definition = { _ ->
            SelectAssigneeTicketUseCase(get<AssignSenderRepository>())
        },
        kind = Kind.Factory,
        secondaryTypes = listOf()
    )
    val instanceFactory: InstanceFactory<SelectAssigneeTicketUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectContactUseCase() {
    // SelectContactUseCase is registered the same way and reached only by its own class.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = SelectContactUseCase::class,
        qualifier = null,
        definition = { _ ->
            SelectContactUseCase(get<AssignSenderRepository>())
        },
        kind = Kind.Factory,
        secondaryTypes = listOf()
    )
    val instanceFactory: InstanceFactory<SelectContactUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectOwnerTicketUseCase() {
    // SelectOwnerTicketUseCase is a per-request factory over AssignSenderRepository.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = SelectOwnerTicketUseCase::class,
        qualifier = null,
        definition = { _ ->
            SelectOwnerTicketUseCase(get<AssignSenderRepository>())
        },
        kind = Kind.Factory,
        secondaryTypes = listOf()
    )
    val instanceFactory: InstanceFactory<SelectOwnerTicketUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSetAssignInProgressUseCase() {
    // SetAssignInProgressUseCase resolves the repository when the lambda runs, not when the module
    // is loaded.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = SetAssignInProgressUseCase::class,
        qualifier = null,
        definition = { _ ->
            SetAssignInProgressUseCase(get<AssignSenderRepository>())
        },
        kind = Kind.Factory,
        secondaryTypes = listOf()
    )
    val instanceFactory: InstanceFactory<SetAssignInProgressUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesStoreEventUseCase() {
    // StoreEventUseCase depends only on AssignSenderRepository and is rebuilt on each request.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = StoreEventUseCase::class,
        qualifier = null,
        definition = { _ ->
            StoreEventUseCase(get<AssignSenderRepository>())
        },
        kind = Kind.Factory,
        secondaryTypes = listOf()
    )
    val instanceFactory: InstanceFactory<StoreEventUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesUnselectAssigneeTicketUseCase() {
    // UnselectAssigneeTicketUseCase is the counterpart of SelectAssigneeTicketUseCase and is
    // registered the same way.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = UnselectAssigneeTicketUseCase::class,
        qualifier = null,
        definition = { _ ->
            UnselectAssigneeTicketUseCase(get<AssignSenderRepository>())
        },
        kind = Kind.Factory,
        secondaryTypes = listOf()
    )
    val instanceFactory: InstanceFactory<UnselectAssigneeTicketUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesUnselectContactUseCase() {
    // UnselectContactUseCase is a factory keyed only by its class.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = UnselectContactUseCase::class,
        qualifier = null,
        definition = { _ ->
            UnselectContactUseCase(get<AssignSenderRepository>())
        },
        kind = Kind.Factory,
        secondaryTypes = listOf()
    )
    val instanceFactory: InstanceFactory<UnselectContactUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesUnselectOwnerTicketUseCase() {
    // UnselectOwnerTicketUseCase is the last sender use case registered here, again with
    // AssignSenderRepository as its sole dependency.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = UnselectOwnerTicketUseCase::class,
        qualifier = null,
        definition = { _ ->
            UnselectOwnerTicketUseCase(get<AssignSenderRepository>())
        },
        kind = Kind.Factory,
        secondaryTypes = listOf()
    )
    val instanceFactory: InstanceFactory<UnselectOwnerTicketUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.cmsmodules.domain")
fun Module.defineComTicketmasterTicketsNewarchitectureCmsmodulesDomainFetchCMSModuleRemoteUseCase() {
    // FetchCMSModuleRemoteUseCase needs two repositories, CMSModuleRepository and
    // CMSPromoModuleRepository. Both are resolved by interface type each time the use case is
    // built, and a failure to resolve either aborts the request.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = FetchCMSModuleRemoteUseCase::class,
        qualifier = null,
        definition = { _ ->
            FetchCMSModuleRemoteUseCase(get<CMSModuleRepository>(), get<CMSPromoModuleRepository>())
        },
        kind = Kind.Factory,
        secondaryTypes = listOf()
    )
    // As with the other hand-built definitions, this factory caches nothing, and indexPrimaryType
    // makes FetchCMSModuleRemoteUseCase the only lookup key.
    val instanceFactory: InstanceFactory<FetchCMSModuleRemoteUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}
