package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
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
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.meta.annotations.ExternalDefinition

// Koin factory definitions for the sender use cases and the CMS module fetch use case.
// Each function registers one factory definition on the module it extends.
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSaveNewContactUseCase() {
    // The lambda ignores its parameters and resolves AssignSenderRepository from the resolving
    // scope at creation time; if no definition for that repository is loaded, resolution fails
    // when the use case is requested, not when this module is built.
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
    // A FactoryInstanceFactory runs the definition lambda on every resolution, so each get returns
    // a new use case instance that is never cached or shared.
    val instanceFactory: InstanceFactory<SaveNewContactUseCase> = FactoryInstanceFactory(definition)
    // Indexes the factory under the primary type only, with no qualifier and no secondary types,
    // so callers must ask for SaveNewContactUseCase itself; a second definition of the same type
    // in this module is handled by the module's override rules.
    indexPrimaryType(instanceFactory)

    // The returned KoinDefinition is discarded; registration already happened through
    // indexPrimaryType, so dropping this expression changes nothing the module stores.
    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectAssigneeTicketUseCase() {
    // Same pattern as the other sender use cases: root scope, no qualifier, one
    // AssignSenderRepository dependency resolved per creation.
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
    // A new SelectAssigneeTicketUseCase is built on each resolution rather than kept as a single
    // instance.
    val instanceFactory: InstanceFactory<SelectAssigneeTicketUseCase> = FactoryInstanceFactory(definition)
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesSelectContactUseCase() {
    // Root-scope factory for SelectContactUseCase; it depends only on AssignSenderRepository.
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
    // Root-scope factory for SelectOwnerTicketUseCase; it depends only on AssignSenderRepository.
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
    // Root-scope factory for SetAssignInProgressUseCase; since each resolution is a new instance,
    // any shared state has to live in the repository.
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
    // Root-scope factory for StoreEventUseCase; it depends only on AssignSenderRepository.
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
    // Root-scope factory for UnselectAssigneeTicketUseCase; it depends only on
    // AssignSenderRepository.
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
    // Root-scope factory for UnselectContactUseCase; it depends only on AssignSenderRepository.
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
    // Root-scope factory for UnselectOwnerTicketUseCase; it depends only on
    // AssignSenderRepository.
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

/**
 * The annotation names the cmsmodules domain package, unlike the sender use case definitions
 * above, which name the sender usecases package.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.cmsmodules.domain")
fun Module.defineComTicketmasterTicketsNewarchitectureCmsmodulesDomainFetchCMSModuleRemoteUseCase() {
    // Resolves CMSModuleRepository first and then CMSPromoModuleRepository; both must be defined,
    // and a failure on the first stops before the second is looked up.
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
    // Factory kind, so every request builds a fresh FetchCMSModuleRemoteUseCase holding whatever
    // repository instances the container returns at that moment.
    val instanceFactory: InstanceFactory<FetchCMSModuleRemoteUseCase> = FactoryInstanceFactory(definition)
    // Registered only under FetchCMSModuleRemoteUseCase with a null qualifier; requesting it
    // through a supertype or a named qualifier will not find it.
    indexPrimaryType(instanceFactory)

    KoinDefinition(
        module = this,
        factory = instanceFactory
    )
}
