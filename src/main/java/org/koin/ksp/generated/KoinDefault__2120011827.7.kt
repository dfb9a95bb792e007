package org.koin.ksp.generated

import android.content.Context
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.meta.annotations.ExternalDefinition

/**
 * The annotation string is the package of the bound class, matching the package of
 * NetworkConnectivityManager imported above.
 */
@ExternalDefinition("com.dranotix.tickets.network.monitoring")
public fun Module.defineComTicketmasterTicketsNetworkMonitoringNetworkConnectivityManager() {
  // Every definition in this file uses the same shape: root scope, no qualifier, factory kind and
  // no secondary types. So each lookup builds a new instance, and only the exact class is bound; a
  // request for a supertype or interface of it will not find this definition.
  val definition : BeanDefinition<NetworkConnectivityManager> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    NetworkConnectivityManager::class, 
    qualifier= null, 
    definition={ _ -> NetworkConnectivityManager(get<Context>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  val factory : InstanceFactory<NetworkConnectivityManager> = FactoryInstanceFactory(definition)
  // Indexing must happen before KoinDefinition is built, because the returned definition refers to
  // this factory and is expected to be registered under the primary type already.
  indexPrimaryType(factory)
  // The KoinDefinition result is discarded here; building it only ties the factory to this module,
  // and nothing in this function uses it afterwards.
  KoinDefinition(this, factory)
}
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.common.psdkbridge")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignCommonPsdkbridgeCurrentUserRepository() {
  val definition : BeanDefinition<CurrentUserRepository> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    CurrentUserRepository::class, 
    qualifier= null, 
    definition={ _ -> CurrentUserRepository(get<PSDKBridge>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  // FactoryInstanceFactory keeps no instance, so two callers never share a CurrentUserRepository
  // built from this definition.
  val factory : InstanceFactory<CurrentUserRepository> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors")
public
    /**
     * The function name spells out the full package and class, which keeps the name unique when
     * several classes from one package get extension functions on Module.
     */
    fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDomainInteractorsGetCountryCodeByCurrentPhoneRegionUseCase() {
  val definition : BeanDefinition<GetCountryCodeByCurrentPhoneRegionUseCase> = BeanDefinition(
    ScopeRegistry.rootScopeQualifier, 
    GetCountryCodeByCurrentPhoneRegionUseCase::class, 
    qualifier= null, 
    definition={ _ -> GetCountryCodeByCurrentPhoneRegionUseCase(get<CountrySelectorRepository>())}, 
    kind=Kind.Factory,
    secondaryTypes= listOf()
  )
  // The factory kind means a new use case object per request, even though the repository it wraps
  // may be shared if that repository is bound as a single.
  val factory : InstanceFactory<GetCountryCodeByCurrentPhoneRegionUseCase> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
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
  // The class named in each BeanDefinition must match the instance the lambda returns, since
  // lookups are keyed by that class.
  val factory : InstanceFactory<AbortAssignUseCase> = FactoryInstanceFactory(definition)
  indexPrimaryType(factory)
  KoinDefinition(this, factory)
}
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
