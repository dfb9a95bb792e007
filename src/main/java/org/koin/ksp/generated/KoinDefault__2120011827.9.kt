package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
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
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.meta.annotations.ExternalDefinition

// Generated Koin factory definitions for the sender domain use cases.

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetOwnerDependantsUseCase() {
    // The ParametersHolder is ignored, so parameters passed at injection time have no effect; the
    // repository is looked up by type alone, with no qualifier and no extra parameters.
    val function: (Scope, ParametersHolder) -> GetOwnerDependantsUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetOwnerDependantsUseCase(p1)
    }
    // Kind.Factory means every resolution runs the lambda again, so each caller gets a fresh use
    // case; only the repository's own definition decides whether that dependency is shared.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetOwnerDependantsUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    // The returned KoinDefinition is discarded; registration happens only through
    // indexPrimaryType, so removing that call leaves the use case unresolvable from this module.
    FactoryInstanceFactory(definition = definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

/**
 * All ten definitions follow the same shape: resolve AssignSenderRepository from the requesting
 * scope, wrap it in the use case, and register a factory under the root scope qualifier. A change
 * to one usually belongs in all of them.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetOwnerTicketUseCase() {
    // Resolution fails at call time, not at module load, if no AssignSenderRepository definition
    // is reachable from the requesting scope.
    val function: (Scope, ParametersHolder) -> GetOwnerTicketUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetOwnerTicketUseCase(p1)
    }
    // The root scope qualifier places this definition at root level, so it can be resolved without
    // opening a named scope.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetOwnerTicketUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition = definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

/**
 * The ExternalDefinition value names the use case package; it must match the package of the
 * primary type for the definition to be picked up as part of that package.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetRecentContactsUseCase() {
    // Each call to scope.get here returns whatever the repository's definition yields; this lambda
    // adds no caching of its own.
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
    // Indexing by primary type only means the use case is not registered under any interface it
    // implements; injecting it by a supertype will not find this definition.
    FactoryInstanceFactory(definition = definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsCancelledMessageUseCase() {
    val function: (Scope, ParametersHolder) -> GetTicketsCancelledMessageUseCase = { scope, _ ->
        val p1: AssignSenderRepository = scope.get(AssignSenderRepository::class, null, null)
        GetTicketsCancelledMessageUseCase(p1)
    }
    // The primary type is the concrete use case class, and Koin keys the definition by it, so
    // declaring a second definition for the same class in the same module overrides or conflicts
    // with this one.
    val definition = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetTicketsCancelledMessageUseCase::class,
        kind = Kind.Factory,
        definition = function,
    )
    FactoryInstanceFactory(definition = definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeDependants() {
    // This type has no UseCase suffix, unlike most of its neighbours; the definition uses the
    // class name as it stands, so renaming the class means renaming this function and its
    // references.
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
    FactoryInstanceFactory(definition = definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeEditionUseCase() {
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
    FactoryInstanceFactory(definition = definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForAssigneeUseCase() {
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
    FactoryInstanceFactory(definition = definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForOwnerDependantsUseCase() {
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
    FactoryInstanceFactory(definition = definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTicketsForOwnerEdition() {
    // Like GetTicketsForAssigneeDependants, this class lacks the UseCase suffix, and the function
    // name mirrors the class name exactly.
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
    FactoryInstanceFactory(definition = definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesGetTransferSentMessageUseCase() {
    // The constructor takes the repository as its only argument here; adding a constructor
    // parameter requires another scope.get line before the call, or the code no longer compiles.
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
    FactoryInstanceFactory(definition = definition).also {
        indexPrimaryType(it)
    }.let { KoinDefinition(this, it) }
}
