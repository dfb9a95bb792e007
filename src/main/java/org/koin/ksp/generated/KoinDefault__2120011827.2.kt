package org.koin.ksp.generated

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
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.meta.annotations.ExternalDefinition

// Part of a generated file: these functions register several application classes
// with Koin as singletons or factories, each bound to its interfaces.

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.navigation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderNavigationAssignSenderNavigationManagerImpl() {
    // single keeps one shared instance for the module's lifetime, so any navigation state is
    // shared by everyone who resolves AssignSenderNavigationManager.
    single { AssignSenderNavigationManagerImpl() } bind AssignSenderNavigationManager::class
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.sender.presentation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderPresentationTransferRequestManagerImpl() {
    single { TransferRequestManagerImpl() } bind TransferRequestManager::class
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.common.cache")
fun Module.defineComTicketmasterTicketsTransferInappCommonCacheInvitesCacheImpl() {
    // One InvitesCacheImpl is shared, so every consumer of InvitesCache sees the same cached
    // invites.
    single { InvitesCacheImpl() } bind InvitesCache::class
}

@ExternalDefinition("com.dranotix.tickets.datastore.file")
fun Module.defineComTicketmasterTicketsDatastoreFileFileHelperImpl() {
    // factory gives a new FileHelperImpl on each resolution; its one dependency is looked up by
    // type at that moment, so it must be registered or resolution throws.
    factory { FileHelperImpl(get()) } bind FileHelper::class
}

@ExternalDefinition("com.dranotix.tickets.event_tickets")
fun Module.defineComTicketmasterTicketsEvent_ticketsTmxTicketsPagerModel() {
    // eventInfo is a runtime parameter supplied at resolution (parametersOf); resolving without it
    // fails, since the definition destructures the first parameter.
    factory { (eventInfo: TmxEventListModel.EventInfo) -> TmxTicketsPagerModel(get(), get(), get(), eventInfo) } bind TicketsSdkKoinComponent::class
}

@ExternalDefinition("com.dranotix.tickets.event_tickets")
fun Module.defineComTicketmasterTicketsEvent_ticketsTmxTicketsPagerPresenter() {
    // The model is not resolved from the container: the caller passes it as a parameter, so each
    // presenter wraps the model instance it was given; the two remaining dependencies come from
    // get().
    factory { (model: TmxTicketsPagerModel) -> TmxTicketsPagerPresenter(model, get(), get()) } binds arrayOf(BasePresenter::class, TmxTicketsPagerContract.Presenter::class, TicketsSdkKoinComponent::class)
}

@ExternalDefinition("com.dranotix.tickets.eventlist")
fun Module.defineComTicketmasterTicketsEventlistAccountSwitchPresenter() {
    // Bound to TicketsSdkKoinComponent as well, so it can also be resolved by that type; with
    // several such bindings, resolving by that type alone is ambiguous.
    factory { AccountSwitchPresenter(get(), get(), get(), get()) } bind TicketsSdkKoinComponent::class
}

@ExternalDefinition("com.dranotix.tickets.eventlist")
fun Module.defineComTicketmasterTicketsEventlistTmxEventListRepoImpl() {
    factory { TmxEventListRepoImpl(get(), get(), get(), get()) } bind TmxEventListRepo::class
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.common.domain.executor")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignCommonDomainExecutorPostExecutionThreadImpl() {
    // A fresh instance per resolution, unlike the singletons above.
    factory { PostExecutionThreadImpl() } bind PostExecutionThread::class
}
