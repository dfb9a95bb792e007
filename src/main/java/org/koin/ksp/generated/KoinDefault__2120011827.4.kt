package org.koin.ksp.generated

import android.content.Context
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker.AssignSenderContactsPickerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.meta.annotations.ExternalDefinition

/**
 * Because this is a factory, each get builds a new manager, so any state it keeps in memory is not
 * shared between callers. Context and CurrentUserRepository must already be resolvable, or the
 * lookup throws at request time rather than at module load.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsPrefsManagerImpl() { factory<ContactsPrefsManagerImpl> { _ -> ContactsPrefsManagerImpl(get<Context>(), get<CurrentUserRepository>()) } bind ContactsPrefsManager::class }

/**
 * The annotation value names the package this definition belongs to, which Koin uses to match it
 * to that package's module. The picker is created per request with the Context from the graph.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderContactspickerAssignSenderContactsPickerImpl() { factory<AssignSenderContactsPickerImpl> { _ -> AssignSenderContactsPickerImpl(get<Context>()) } bind AssignSenderContactsPicker::class }

/**
 * A new repository is built on every resolve, and each one gets its own fresh contacts picker from
 * the definition above. AssignSenderCache and AssignSenderNetwork must also be declared in the
 * graph, or resolution fails when the repository is first requested.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.data")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDataAssignSenderRepositoryImpl() { factory<AssignSenderRepositoryImpl> { _ -> AssignSenderRepositoryImpl(get<AssignSenderCache>(), get<AssignSenderNetwork>(), get<AssignSenderContactsPicker>()) } bind AssignSenderRepository::class }

/**
 * Six use cases are bound to FlowUseCase, so asking for FlowUseCase alone does not pick a specific
 * one. Request the concrete class instead. Each use case gets a fresh repository through the
 * AssignSenderRepository binding, plus whatever PostExecutionThread the graph provides.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesBulkCancelUseCase() { factory<BulkCancelUseCase> { _ -> BulkCancelUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

/**
 * Same shape as the other use cases: a new instance per request, also exposed as FlowUseCase.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesConfirmAssigneeUseCase() { factory<ConfirmAssigneeUseCase> { _ -> ConfirmAssigneeUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

/**
 * New instance per request, also exposed as FlowUseCase.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesConfirmOwnerTicketsUseCase() { factory<ConfirmOwnerTicketsUseCase> { _ -> ConfirmOwnerTicketsUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

/**
 * New instance per request, also exposed as FlowUseCase.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesDeleteAssigneeUseCase() { factory<DeleteAssigneeUseCase> { _ -> DeleteAssigneeUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

/**
 * New instance per request, also exposed as FlowUseCase.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditAssigneeUseCase() { factory<EditAssigneeUseCase> { _ -> EditAssigneeUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }

/**
 * New instance per request, also exposed as FlowUseCase.
 */
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderDomainUsecasesEditContactUseCase() { factory<EditContactUseCase> { _ -> EditContactUseCase(get<AssignSenderRepository>(), get<PostExecutionThread>()) } bind FlowUseCase::class }
