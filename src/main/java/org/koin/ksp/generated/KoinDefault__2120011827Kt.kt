/*
 * Registers constructors for the assign, CMS-module, in-app transfer, login and event-list classes
 * with a Koin Module, one extension function per class, so that Koin can build each object on
 * request. Each function turns a constructor call into a definition lambda and wraps it in an
 * instance factory: factories and view models give a new object per request, singles give one
 * shared object. It then indexes the factory under the concrete class and, in some cases, under an
 * interface. Dependencies are not looked up when a function runs; unqualified get calls fetch them
 * from the resolving Scope only when an instance is requested, so a missing binding surfaces then,
 * not at registration. The functions share no state beyond the Module they mutate and can be
 * called in any order, but they must run while the module is being built, before it is loaded into
 * a Koin container.
 */
@file:JvmName("KoinDefault__2120011827Kt")
@file:JvmMultifileClass

package org.koin.ksp.generated

import android.content.Context
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSPromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApi
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.dsl.bind
import org.koin.meta.annotations.ExternalDefinition
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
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
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import com.dranotix.tickets.EventsManager
import com.dranotix.tickets.eventlist.EventsLoadingManager
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSNavigation
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApi
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import org.koin.core.definition.Kind
import org.koin.core.instance.InstanceFactory
import org.koin.core.registry.ScopeRegistry

// Koin factory definitions for the assign sender, CMS module, accept-ticket and
// event-details classes, each written as an extension function on Module that
// indexes its factory and binds it to its interface.
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditOwnerTicketsUseCase`() {
  // This lambda is what Koin calls each time an EditOwnerTicketsUseCase is requested. It ignores
  // the ParametersHolder, so values passed with parametersOf never reach the constructor. It pulls
  // AssignSenderRepository and PostExecutionThread from the requesting scope with a null qualifier
  // and null parameters, so only unqualified bindings of those types can satisfy it.
  val def : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.ParametersHolder,com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase> = {
        scope: org.koin.core.scope.Scope,
        _: org.koin.core.parameter.ParametersHolder ->
    EditOwnerTicketsUseCase(scope.get<com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository>(null, null), scope.get<com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread>(null, null))
  }
  // Kind.Factory plus the root scope qualifier makes this a global definition that builds a fresh
  // object on every request. secondaryTypes starts empty because the interface binding is added
  // afterwards by bind.
  val definition : BeanDefinition<com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase> = BeanDefinition(
    scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
    kind = org.koin.core.definition.Kind.Factory,
    primaryType = com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase::class,
    secondaryTypes = emptyList(),
    definition = def 
  )
  // FactoryInstanceFactory invokes def on every get. Two consecutive
  // get<EditOwnerTicketsUseCase>() calls therefore return two distinct objects, and the
  // constructor arguments are resolved again for each.
  val factory = FactoryInstanceFactory(definition)
  // Indexing under the primary type is what lets get<EditOwnerTicketsUseCase>(), as used by
  // AssignSenderViewModel below, find this factory. Without this line only the FlowUseCase binding
  // added next would point at it.
  indexPrimaryType(factory)
  // bind adds FlowUseCase to the definition's secondary types and indexes the same factory under
  // that key. The ResetOwnerTicketsUseCase function binds the same interface with no qualifier, so
  // both definitions write to one FlowUseCase key; the consumers in this file ask for the concrete
  // classes instead.
  KoinDefinition(module=this,	factory=factory).bind(com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase::class)
}

/**
 * Same shape as the EditOwnerTicketsUseCase registration: a per-request ResetOwnerTicketsUseCase
 * built from AssignSenderRepository and PostExecutionThread, indexed under its own class and bound
 * to FlowUseCase.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesResetOwnerTicketsUseCase`() {
  // Dependencies are resolved inside the lambda, at request time. Registering this function before
  // or after whatever supplies AssignSenderRepository or PostExecutionThread therefore makes no
  // difference; a missing binding fails only when the use case is first requested.
  val def : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.ParametersHolder,com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase> = {
        scope: org.koin.core.scope.Scope,
        _: org.koin.core.parameter.ParametersHolder ->
    ResetOwnerTicketsUseCase(scope.get<com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository>(null, null), scope.get<com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread>(null, null))
  }
  val definition : BeanDefinition<com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase> = BeanDefinition(
    scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
    kind = org.koin.core.definition.Kind.Factory,
    primaryType = com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase::class,
    secondaryTypes = emptyList(),
    definition = def 
  )
  val factory = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  // This bind targets the same FlowUseCase key as the EditOwnerTicketsUseCase registration above;
  // the concrete class stays reachable through the primary index set on the previous line.
  KoinDefinition(module=this,	factory=factory).bind(com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase::class)
}

/**
 * Registers the network implementation behind AssignSenderNetwork; its only dependency is an
 * AssignSenderService.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.network")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNetworkAssignSenderNetworkImpl`() {
  // Example: get<AssignSenderNetwork>() finds this factory through the secondary index added at
  // the end of the function. Koin runs this lambda, which resolves AssignSenderService and returns
  // a new AssignSenderNetworkImpl wrapping it.
  val def : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.ParametersHolder,AssignSenderNetworkImpl> = {
        scope: org.koin.core.scope.Scope,
        _: org.koin.core.parameter.ParametersHolder ->
    AssignSenderNetworkImpl(scope.get<AssignSenderService>(null, null))
  }
  val definition : BeanDefinition<AssignSenderNetworkImpl> = BeanDefinition(
    scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
    kind = org.koin.core.definition.Kind.Factory,
    primaryType = AssignSenderNetworkImpl::class,
    secondaryTypes = emptyList(),
    definition = def 
  )
  val factory = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  // Code that depends on AssignSenderNetwork reaches the implementation only through this bind.
  // Removing it would leave only get<AssignSenderNetworkImpl>() resolvable.
  KoinDefinition(module=this,	factory=factory).bind(com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork::class)
}

/**
 * A new CMSModuleRepositoryImpl is created per request around a CMSModuleRemoteDataSource and
 * exposed through the CMSModuleRepository interface.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.cmsmodules.data")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsNewarchitectureCmsmodulesDataCMSModuleRepositoryImpl`() {
  val def : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.ParametersHolder,CMSModuleRepositoryImpl> = {
        scope: org.koin.core.scope.Scope,
        _: org.koin.core.parameter.ParametersHolder ->
    CMSModuleRepositoryImpl(scope.get<com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource>(null, null))
  }
  val definition : BeanDefinition<CMSModuleRepositoryImpl> = BeanDefinition(
    scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
    kind = org.koin.core.definition.Kind.Factory,
    primaryType = CMSModuleRepositoryImpl::class,
    secondaryTypes = emptyList(),
    definition = def 
  )
  val factory = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(module=this,	factory=factory).bind(CMSModuleRepository::class)
}

/**
 * The promo variant mirrors the CMS module repository but has its own data-source type and
 * interface. The two repositories therefore never share an instance or a binding key.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.cmsmodules.data")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsNewarchitectureCmsmodulesDataCMSPromoModuleRepositoryImpl`() {
  val def : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.ParametersHolder,CMSPromoModuleRepositoryImpl> = {
        scope: org.koin.core.scope.Scope,
        _: org.koin.core.parameter.ParametersHolder ->
    CMSPromoModuleRepositoryImpl(scope.get<com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource>(null, null))
  }
  val definition : BeanDefinition<CMSPromoModuleRepositoryImpl> = BeanDefinition(
    scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
    kind = org.koin.core.definition.Kind.Factory,
    primaryType = CMSPromoModuleRepositoryImpl::class,
    secondaryTypes = emptyList(),
    definition = def 
  )
  val factory = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(module=this,	factory=factory).bind(CMSPromoModuleRepository::class)
}

/**
 * AcceptTicketRepositoryImpl combines the remote AcceptTicketApi with an InvitesCache. The
 * AcceptTicket and SubscribeAcceptTicket interactors near the end of the file request it through
 * AcceptTicketRepository.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.acceptticket.data")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsTransferInappAcceptticketDataAcceptTicketRepositoryImpl`() {
  // Because the repository is a factory, each requester gets its own repository object.
  // InvitesCache is resolved by its own definition, so whether different callers see the same
  // cache depends on how that type is registered.
  val def : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.ParametersHolder,AcceptTicketRepositoryImpl> = {
        scope: org.koin.core.scope.Scope,
        _: org.koin.core.parameter.ParametersHolder ->
    AcceptTicketRepositoryImpl(scope.get<com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApi>(null, null), scope.get<InvitesCache>(null, null))
  }
  val definition : BeanDefinition<AcceptTicketRepositoryImpl> = BeanDefinition(
    scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
    kind = org.koin.core.definition.Kind.Factory,
    primaryType = AcceptTicketRepositoryImpl::class,
    secondaryTypes = emptyList(),
    definition = def 
  )
  val factory = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(module=this,	factory=factory).bind(AcceptTicketRepository::class)
}

/**
 * AcceptTicketApiImpl is the implementation bound to the AcceptTicketApi that the repository above
 * requests. Its lambda resolves TmxNetworkRequestQueue, UserInfoManager and TokenManager, the last
 * of which is registered as a single further down.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.acceptticket.remote")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsTransferInappAcceptticketRemoteAcceptTicketApiImpl`() {
  val def : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.ParametersHolder,AcceptTicketApiImpl> = {
        scope: org.koin.core.scope.Scope,
        _: org.koin.core.parameter.ParametersHolder ->
    AcceptTicketApiImpl(scope.get<TmxNetworkRequestQueue>(null, null), scope.get<UserInfoManager>(null, null), scope.get<TokenManager>(null, null))
  }
  val definition : BeanDefinition<AcceptTicketApiImpl> = BeanDefinition(
    scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
    kind = org.koin.core.definition.Kind.Factory,
    primaryType = AcceptTicketApiImpl::class,
    secondaryTypes = emptyList(),
    definition = def 
  )
  val factory = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(module=this,	factory=factory).bind(AcceptTicketApi::class)
}

/**
 * EventDetailsRepositoryImpl is handed an EventDetailsRemote, which resolves to EventDetailsApi
 * through the bind at the end of the next function. GetEventDetails near the end of the file
 * reaches this repository via EventDetailsRepository.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.details.data.repository")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsTransferInappDetailsDataRepositoryEventDetailsRepositoryImpl`() {
  val def : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.ParametersHolder,EventDetailsRepositoryImpl> = {
        scope: org.koin.core.scope.Scope,
        _: org.koin.core.parameter.ParametersHolder ->
    EventDetailsRepositoryImpl(scope.get<com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote>(null, null))
  }
  val definition : BeanDefinition<EventDetailsRepositoryImpl> = BeanDefinition(
    scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
    kind = org.koin.core.definition.Kind.Factory,
    primaryType = EventDetailsRepositoryImpl::class,
    secondaryTypes = emptyList(),
    definition = def 
  )
  val factory = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(module=this,	factory=factory).bind(EventDetailsRepository::class)
}

/**
 * EventDetailsApi is registered under its own class and bound to EventDetailsRemote. Unlike
 * AcceptTicketApiImpl it also needs an Android Context, so the container must hold a Context
 * binding, such as the one androidContext provides.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.details.remote")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsTransferInappDetailsRemoteEventDetailsApi`() {
  val def : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.ParametersHolder,EventDetailsApi> = {
        scope: org.koin.core.scope.Scope,
        _: org.koin.core.parameter.ParametersHolder ->
    EventDetailsApi(scope.get<Context>(null, null), scope.get<TmxNetworkRequestQueue>(null, null), scope.get<UserInfoManager>(null, null), scope.get<TokenManager>(null, null))
  }
  val definition : BeanDefinition<EventDetailsApi> = BeanDefinition(
    scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
    kind = org.koin.core.definition.Kind.Factory,
    primaryType = EventDetailsApi::class,
    secondaryTypes = emptyList(),
    definition = def 
  )
  val factory = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(module=this,	factory=factory).bind(EventDetailsRemote::class)
}




/**
 * AssignDetailsViewModel is registered through the viewModel DSL, which uses factory semantics
 * inside Koin. Keeping a single instance per screen is left to the ViewModelStore of the owner
 * that requests it.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingDetailsPresentationAssignDetailsViewModel() {
  
      viewModel(qualifier = null) 
      { 
          // Each get resolves from the scope the view model is created in, with no qualifier and
          // no parameters, so GetAssignDetails, AcceptAssign and ConfigManager each need an
          // unqualified binding of exactly that type.
          AssignDetailsViewModel(
              get<GetAssignDetails>(),
              get<AcceptAssign>(),
              get<ConfigManager>(),
          )
      }
  }

/**
 * PendingAssignsViewModel depends only on GetPendingAssigns, resolved again each time a new view
 * model is created.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingListPresentationPendingAssignsViewModel() {
  
      viewModel(qualifier = null) 
      { 
          PendingAssignsViewModel(
              get<GetPendingAssigns>(),
          )
      }
  }

/**
 * AssignSenderViewModel is registered the same way as the other view models, but with forty-five
 * constructor dependencies covering owner tickets, assignees, contacts, country codes, messages
 * and the step checks of the transfer flow.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.presentation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationAssignSenderViewModel() {
  
      viewModel(qualifier = null) 
      { 
          // Arguments are positional and must follow the constructor's parameter order. Each get
          // names its type explicitly, so swapping two unrelated use-case types fails at compile
          // time rather than at runtime. Creating one view model triggers all forty-five lookups,
          // and the ones that are factories are built anew; for example, EditOwnerTicketsUseCase
          // and ResetOwnerTicketsUseCase from this file are constructed fresh, each with its own
          // repository and thread lookups.
          AssignSenderViewModel(
              get<GetAllTicketsUseCase>(),
              get<SelectOwnerTicketUseCase>(),
              get<GetTicketsForOwnerDependantsUseCase>(),
              get<UnselectOwnerTicketUseCase>(),
              get<ConfirmOwnerTicketsUseCase>(),
              get<EditOwnerTicketsUseCase>(),
              get<ResetOwnerTicketsUseCase>(),
              get<SelectAssigneeTicketUseCase>(),
              get<UnselectAssigneeTicketUseCase>(),
              get<GetTicketsForAssigneeUseCase>(),
              get<GetAvailableAndConfirmedTicketsForAssignee>(),
              get<ContactValidator>(),
              get<GetRecentContactsUseCase>(),
              get<SelectContactUseCase>(),
              get<GetTicketsForAssigneeDependants>(),
              get<UnselectContactUseCase>(),
              get<ConfirmAssigneeUseCase>(),
              get<EditAssigneeUseCase>(),
              get<DeleteAssigneeUseCase>(),
              get<AreAllTicketsAssigned>(),
              get<CanDeleteOwnerTicketsUseCase>(),
              get<CanLaunchTransferFlowFromStep1UseCase>(),
              get<CanLaunchTransferFlowFromStep3UseCase>(),
              get<GetCurrentStepUseCase>(),
              get<SaveNewContactUseCase>(),
              get<EditContactUseCase>(),
              get<GetOwnerTicketUseCase>(),
              get<GetOwnerDependantsUseCase>(),
              get<AbortAssignUseCase>(),
              get<GetAcceptTicketsMessageUseCase>(),
              get<GetTransferSentMessageUseCase>(),
              get<GetTicketsCancelledMessageUseCase>(),
              get<StoreEventUseCase>(),
              get<SetAssignInProgressUseCase>(),
              get<GetEventUseCase>(),
              get<GetCountryCodeByCurrentPhoneRegionUseCase>(),
              get<GetCountryCodeByPhoneNumberUseCase>(),
              get<GetPhoneNumberWithoutCountryCode>(),
              get<GetCountryCodeOptionsUseCase>(),
              get<GetContactDetailsUseCase>(),
              get<GetTicketsForOwnerEdition>(),
              get<GetTicketsForAssigneeEditionUseCase>(),
              get<GetConfirmedTicketsForStep3UseCase>(),
              get<BulkCancelUseCase>(),
              get<GetAssigneeInProgressContactUseCase>(),
          )
      }
  }

/**
 * TokenManager is a single: the first request builds it, and every later request in the same
 * container receives that object. As a result, AcceptTicketApiImpl and EventDetailsApi share one
 * TokenManager even though both are rebuilt per request.
 */
@ExternalDefinition(value = "com.dranotix.tickets.login")
public fun Module.defineComTicketmasterTicketsLoginTokenManager() {
  single(
      qualifier = null) {
          // The two bare get() calls infer their types from TokenManager's constructor parameters,
          // so changing those parameter types silently changes which bindings are looked up.
          TokenManager(get(), get())
  }
}
/**
 * TmxLoginConfigManager is likewise kept as one instance per container, built from a single
 * dependency whose type is inferred from its constructor.
 */
@ExternalDefinition(value = "com.dranotix.tickets.login.config")
public fun Module.defineComTicketmasterTicketsLoginConfigTmxLoginConfigManager() {
  single(
      qualifier = null) {
          TmxLoginConfigManager(get())
  }
}
/**
 * SupportedCountriesSource takes no arguments. As a single it exists once per container, so every
 * use case that resolves it works against the same object.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataSourcesSupportedCountriesSource() {
  single(
      qualifier = null) {
          SupportedCountriesSource()
  }
}
/**
 * AssignSource is a no-argument single, so whatever it stores is visible to every caller that
 * resolves it until the container is closed.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesAssignSource() {
  single(
      qualifier = null) {
          AssignSource()
  }
}
/**
 * TicketsSource follows the same rule as AssignSource: one shared object, created on first
 * request.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesTicketsSource() {
  single(
      qualifier = null) {
          TicketsSource()
  }
}
/**
 * ContactsSource is a single with two inferred dependencies. Both are resolved once, when the
 * single is first created, and kept for its lifetime even if their own definitions are factories.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsSource() {
  single(
      qualifier = null) {
          ContactsSource(get(), get())
  }
}
/**
 * BrandLogoHelper is a single built from one inferred dependency, resolved on the first request
 * only.
 */
@ExternalDefinition(value = "com.dranotix.tickets.util")
public fun Module.defineComTicketmasterTicketsUtilBrandLogoHelper() {
  single(
      qualifier = null) {
          BrandLogoHelper(get())
  }
}
/**
 * EventsManager, by contrast, is a factory: each request builds a new one and resolves its single
 * inferred dependency again.
 */
@ExternalDefinition(value = "com.dranotix.tickets")
public fun Module.defineComTicketmasterTicketsEventsManager() {
  factory(
      qualifier = null) {
          EventsManager(get())
  }
}
/**
 * EventsLoadingManager takes no arguments and is also built per request, so two holders never
 * share a loading-manager instance.
 */
@ExternalDefinition(value = "com.dranotix.tickets.eventlist")
public fun Module.defineComTicketmasterTicketsEventlistEventsLoadingManager() {
  factory(
      qualifier = null) {
          EventsLoadingManager()
  }
}
/**
 * TmxEventListModel is built from six dependencies, each typed by the matching constructor
 * parameter. Every request repeats all six lookups and produces a new model.
 */
@ExternalDefinition(value = "com.dranotix.tickets.eventlist")
public fun Module.defineComTicketmasterTicketsEventlistTmxEventListModel() {
  factory(
      qualifier = null) {
          TmxEventListModel(get(), get(), get(), get(), get(), get())
  }
}

/**
 * This and the following registrations build the BeanDefinition directly, with named arguments and
 * an explicit null qualifier. They end with a bare KoinDefinition, so each is indexed only under
 * its own class, with no interface binding.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.cmsmodules.ui")
public fun Module.defineComTicketmasterTicketsNewarchitectureCmsmodulesUiCMSNavigation() {
    // The definition lambda runs with the resolving Scope as its receiver, so get<Context> is
    // evaluated at request time; the ParametersHolder p is not used.
    val definition: BeanDefinition<CMSNavigation> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = CMSNavigation::class,
        qualifier = null,
        definition = { p -> CMSNavigation(
            context = get<Context>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    // Kind.Factory with FactoryInstanceFactory gives a new CMSNavigation per request, each built
    // around whatever Context the container supplies.
    val factory: InstanceFactory<CMSNavigation> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    // With no bind call, this line adds nothing to the index. Resolving CMSNavigation depends
    // entirely on the indexPrimaryType call before it.
    KoinDefinition(this, factory)
}

/**
 * Worked trace: get<AcceptTicket>() builds AcceptTicket, which asks for AcceptTicketRepository,
 * and the bind above maps that to AcceptTicketRepositoryImpl. That lambda asks for
 * AcceptTicketApi, mapped to AcceptTicketApiImpl, which pulls TmxNetworkRequestQueue,
 * UserInfoManager and the TokenManager single. One request therefore creates three new objects
 * from this file's factories and reuses the one TokenManager.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappAcceptticketDomainInteractorsAcceptTicket() {
    val definition: BeanDefinition<AcceptTicket> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = AcceptTicket::class,
        qualifier = null,
        definition = { p -> AcceptTicket(
            repository = get<AcceptTicketRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<AcceptTicket> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

/**
 * SubscribeAcceptTicket resolves the same AcceptTicketRepository binding as AcceptTicket. Because
 * that binding is a factory, each interactor holds a different repository instance.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappAcceptticketDomainInteractorsSubscribeAcceptTicket() {
    val definition: BeanDefinition<SubscribeAcceptTicket> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = SubscribeAcceptTicket::class,
        qualifier = null,
        definition = { p -> SubscribeAcceptTicket(
            repository = get<AcceptTicketRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<SubscribeAcceptTicket> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

/**
 * GetEventDetails reaches EventDetailsApi in two hops: EventDetailsRepository maps to
 * EventDetailsRepositoryImpl, whose EventDetailsRemote maps to EventDetailsApi. That last class
 * needs a Context plus the request-queue, user-info and token dependencies.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.details.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappDetailsDomainInteractorsGetEventDetails() {
    val definition: BeanDefinition<GetEventDetails> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetEventDetails::class,
        qualifier = null,
        definition = { p -> GetEventDetails(
            repository = get<EventDetailsRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<GetEventDetails> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

/**
 * AreInvitesBeingAccepted, GetInvites and RemoveInvite each take InvitesRepository as a named
 * argument. Every request for one of them resolves InvitesRepository again according to that
 * type's own definition kind.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.invites.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsAreInvitesBeingAccepted() {
    val definition: BeanDefinition<AreInvitesBeingAccepted> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = AreInvitesBeingAccepted::class,
        qualifier = null,
        definition = { p -> AreInvitesBeingAccepted(
            repository = get<InvitesRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<AreInvitesBeingAccepted> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

/**
 * GetInvites follows the same pattern: a new interactor per request over an unqualified
 * InvitesRepository.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.invites.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsGetInvites() {
    val definition: BeanDefinition<GetInvites> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetInvites::class,
        qualifier = null,
        definition = { p -> GetInvites(
            repository = get<InvitesRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<GetInvites> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

/**
 * RemoveInvite is registered identically, so the three invite interactors share a repository
 * object only if InvitesRepository itself is registered as a single.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.invites.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsRemoveInvite() {
    val definition: BeanDefinition<RemoveInvite> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = RemoveInvite::class,
        qualifier = null,
        definition = { p -> RemoveInvite(
            repository = get<InvitesRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<RemoveInvite> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

/**
 * TransferPollingRepository is a factory taking TransferPollingApi as transferPollingApi. Because
 * no interface is bound, callers must request the concrete TransferPollingRepository class.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.polling")
public fun Module.defineComTicketmasterTicketsTransferInappPollingTransferPollingRepository() {
    val definition: BeanDefinition<TransferPollingRepository> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = TransferPollingRepository::class,
        qualifier = null,
        definition = { p -> TransferPollingRepository(
            transferPollingApi = get<TransferPollingApi>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<TransferPollingRepository> = FactoryInstanceFactory(definition)

    // indexPrimaryType is the only indexing step here, keyed by TransferPollingRepository with a
    // null qualifier; the KoinDefinition on the next line just pairs this module with the factory.
    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}
