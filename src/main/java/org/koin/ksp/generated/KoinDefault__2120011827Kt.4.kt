package org.koin.ksp.generated

import android.content.Context
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSNavigation
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApi
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.meta.annotations.ExternalDefinition

/**
 * Each function registers one class in the receiver module with Koin, and all eight share one
 * shape: a factory definition in the root scope with no qualifier and no secondary types. A lookup
 * must therefore ask for the exact primary type with a null qualifier; a supertype or interface of
 * these classes will not resolve.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.cmsmodules.ui")
public fun Module.defineComTicketmasterTicketsNewarchitectureCmsmodulesUiCMSNavigation() {
    // Kind.Factory together with FactoryInstanceFactory means every get<CMSNavigation>() builds a
    // new instance and nothing is cached. Two callers never share a CMSNavigation, so any state
    // held inside it lasts only as long as the caller keeps that reference.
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
    // The factory kind must match the Kind set on the definition above. Pairing Kind.Factory with
    // a caching instance factory would make the declared kind and the real lifetime disagree.
    val factory: InstanceFactory<CMSNavigation> = FactoryInstanceFactory(definition)

    // Indexing under the primary type is what makes get<CMSNavigation>() find this definition.
    // Without this call the definition would be built but no lookup could reach it.
    indexPrimaryType(factory)
    // The result is not kept, so this function returns Unit and gives the caller no handle for
    // adding options. It only wraps the module and factory that were just registered.
    KoinDefinition(this, factory)
}

/**
 * The Context and repository dependencies are fetched only when the definition lambda runs, not
 * while the module is being loaded. A missing binding therefore shows up as a failure at the first
 * get of this interactor rather than at startup.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappAcceptticketDomainInteractorsAcceptTicket() {
    val definition: BeanDefinition<AcceptTicket> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = AcceptTicket::class,
        qualifier = null,
        definition = { p -> AcceptTicket(
            acceptTicketRepository = get<AcceptTicketRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<AcceptTicket> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

/**
 * This uses the same AcceptTicketRepository lookup as AcceptTicket. Whether both interactors share
 * one repository instance depends on how that repository is registered, not on this factory.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappAcceptticketDomainInteractorsSubscribeAcceptTicket() {
    val definition: BeanDefinition<SubscribeAcceptTicket> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = SubscribeAcceptTicket::class,
        qualifier = null,
        definition = { p -> SubscribeAcceptTicket(
            acceptTicketRepository = get<AcceptTicketRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<SubscribeAcceptTicket> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.details.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappDetailsDomainInteractorsGetEventDetails() {
    val definition: BeanDefinition<GetEventDetails> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetEventDetails::class,
        qualifier = null,
        definition = { p -> GetEventDetails(
            eventDetailsRepository = get<EventDetailsRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<GetEventDetails> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

/**
 * The three invite interactors each fetch InvitesRepository separately whenever one of them is
 * created. The parameter p is never read, so any parameters passed to get are ignored.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.invites.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsAreInvitesBeingAccepted() {
    val definition: BeanDefinition<AreInvitesBeingAccepted> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = AreInvitesBeingAccepted::class,
        qualifier = null,
        definition = { p -> AreInvitesBeingAccepted(
            invitesRepository = get<InvitesRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<AreInvitesBeingAccepted> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.invites.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsGetInvites() {
    val definition: BeanDefinition<GetInvites> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = GetInvites::class,
        qualifier = null,
        definition = { p -> GetInvites(
            invitesRepository = get<InvitesRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<GetInvites> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.invites.domain.interactors")
public fun Module.defineComTicketmasterTicketsTransferInappInvitesDomainInteractorsRemoveInvite() {
    val definition: BeanDefinition<RemoveInvite> = BeanDefinition(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = RemoveInvite::class,
        qualifier = null,
        definition = { p -> RemoveInvite(
            invitesRepository = get<InvitesRepository>(null, null)
        ) },
        kind = Kind.Factory,
        secondaryTypes = listOf(),
    )
    val factory: InstanceFactory<RemoveInvite> = FactoryInstanceFactory(definition)

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}

/**
 * The repository here is also a factory, so each get<TransferPollingRepository>() creates a new
 * repository around the resolved TransferPollingApi. Polling state kept inside the repository is
 * not carried over from one lookup to the next.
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

    indexPrimaryType(factory)
    KoinDefinition(this, factory)
}
