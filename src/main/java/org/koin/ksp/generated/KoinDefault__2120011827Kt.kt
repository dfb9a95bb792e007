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

// Koin factory definitions for the assign sender, CMS module, accept-ticket and
// event-details classes, each written as an extension function on Module that
// indexes its factory and binds it to its interface.
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditOwnerTicketsUseCase`() {
  val def : Function2<org.koin.core.scope.Scope,org.koin.core.parameter.ParametersHolder,com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase> = {
        scope: org.koin.core.scope.Scope,
        _: org.koin.core.parameter.ParametersHolder ->
    EditOwnerTicketsUseCase(scope.get<com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository>(null, null), scope.get<com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread>(null, null))
  }
  // secondaryTypes starts empty; the interface is added afterward through bind rather than listed
  // here.
  val definition : BeanDefinition<com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase> = BeanDefinition(
    scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
    kind = org.koin.core.definition.Kind.Factory,
    primaryType = com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase::class,
    secondaryTypes = emptyList(),
    definition = def 
  )
  // Koin factory kind: every resolution runs def again and returns a new instance, so two callers
  // never share one EditOwnerTicketsUseCase.
  val factory = FactoryInstanceFactory(definition)
  // Registers the factory under its own class first; the bind call below then adds the interface
  // mapping, so the instance resolves by both the concrete class and the interface.
  indexPrimaryType(factory)
  // Bound to the generic FlowUseCase type; ResetOwnerTicketsUseCase binds the same interface, so
  // an unqualified get of FlowUseCase alone cannot tell the two apart.
  KoinDefinition(module=this,	factory=factory).bind(com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesResetOwnerTicketsUseCase`() {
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
  // Same FlowUseCase binding as EditOwnerTicketsUseCase; a caller wanting this one should ask for
  // ResetOwnerTicketsUseCase by its class.
  KoinDefinition(module=this,	factory=factory).bind(com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase::class)
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.network")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNetworkAssignSenderNetworkImpl`() {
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
  // Exposed as AssignSenderNetwork so data-layer code depends on the interface, not on this
  // network implementation.
  KoinDefinition(module=this,	factory=factory).bind(com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork::class)
}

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
  // Binding to CMSModuleRepository lets consumers inject the domain interface while
  // indexPrimaryType keeps the Impl resolvable too.
  KoinDefinition(module=this,	factory=factory).bind(CMSModuleRepository::class)
}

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
  // Binds to CMSPromoModuleRepository, a distinct interface from CMSModuleRepository, so the two
  // repositories do not collide.
  KoinDefinition(module=this,	factory=factory).bind(CMSPromoModuleRepository::class)
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.acceptticket.data")
fun org.koin.core.module.Module.`defineComTicketmasterTicketsTransferInappAcceptticketDataAcceptTicketRepositoryImpl`() {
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
  // Resolvable by AcceptTicketRepository; the fully qualified AcceptTicketApi lookup above
  // resolves through the binding made for AcceptTicketApiImpl.
  KoinDefinition(module=this,	factory=factory).bind(AcceptTicketRepository::class)
}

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
  // Consumers of AcceptTicketApi receive a new AcceptTicketApiImpl on every lookup.
  KoinDefinition(module=this,	factory=factory).bind(AcceptTicketApi::class)
}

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
  // Binds the concrete repository to the EventDetailsRepository domain interface.
  KoinDefinition(module=this,	factory=factory).bind(EventDetailsRepository::class)
}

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
  // Binding to EventDetailsRemote is what lets EventDetailsRepositoryImpl resolve its remote
  // dependency.
  KoinDefinition(module=this,	factory=factory).bind(EventDetailsRemote::class)
}
