package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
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
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.meta.annotations.ExternalDefinition

// Registers factory definitions for several use cases of the assign sender domain.

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanLaunchTransferFlowFromStep1UseCase() {
	// Kind.Factory means Koin builds a new CanLaunchTransferFlowFromStep1UseCase on every
	// resolution, so no state is shared between callers; only the AssignSenderRepository it pulls
	// in decides what is shared.
	val def = BeanDefinition(
		scopeQualifier = ScopeRegistry.rootScopeQualifier,
		primaryType = CanLaunchTransferFlowFromStep1UseCase::class,
		qualifier = null,
		definition = { CanLaunchTransferFlowFromStep1UseCase(get<AssignSenderRepository>()) },
		kind = Kind.Factory,
		secondaryTypes = listOf(),
	)
	// FactoryInstanceFactory holds no cached instance, which fits the Factory kind: every get call
	// reruns the definition lambda.
	val factory = FactoryInstanceFactory(def)
	// Indexing must happen before the KoinDefinition is returned, because lookups by type only
	// find definitions that have been indexed; without it, a
	// get<CanLaunchTransferFlowFromStep1UseCase>() would fail at runtime.
	indexPrimaryType(factory)
	// The returned KoinDefinition is discarded here, so options that would chain on it, such as
	// binds or onClose, are never applied to this definition.
	KoinDefinition(this, factory)
}

/**
 * The annotation names the package these definitions are grouped under, so a module scanning that
 * package can pick up every function in this file without listing them one by one.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesCanLaunchTransferFlowFromStep3UseCase() {
	// The empty secondaryTypes list means this use case can be resolved only by its own class,
	// never through a supertype or interface it might implement.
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
	// The qualifier is null, so each of these types may have only one unqualified definition in
	// the root scope; a second one registered under the same type would clash with this one.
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
	// get<AssignSenderRepository>() is resolved lazily, when the lambda runs and not when the
	// definition is registered, so the repository may be declared in another module loaded later,
	// as long as it exists before the first lookup.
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
	// This type has no UseCase suffix, unlike its siblings, so any lookup must use the name
	// exactly as it stands.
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
	// Every definition in this file is bound to the root scope qualifier, so all of them resolve
	// from the global scope and none is tied to a narrower lifecycle scope.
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
