package org.koin.ksp.generated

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
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.meta.annotations.ExternalDefinition

/**
 * The annotation records the package, which lets generated modules find and include this
 * definition.
 */
@ExternalDefinition("com.dranotix.tickets.transfer.inapp.invites.data")
fun Module.defineComTicketmasterTicketsTransferInappInvitesDataInvitesRepositoryImpl() {
  // Each injection builds a new InvitesRepositoryImpl, because factory keeps no instance. Binding
  // it to InvitesRepository lets callers ask for the interface, and both constructor arguments are
  // resolved by type when the factory runs.
  factory { _ -> InvitesRepositoryImpl(get(), get()) } bind InvitesRepository::class
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.invites.remote.api")
fun Module.defineComTicketmasterTicketsTransferInappInvitesRemoteApiInvitesApi() {
  // InvitesApi is registered as InvitesRemote, so a get() for InvitesRemote, such as one of the
  // repository's arguments, resolves here. If this binding is dropped, that lookup fails at
  // runtime instead of at compile time.
  factory { _ -> InvitesApi(get(), get()) } bind InvitesRemote::class
}

@ExternalDefinition("com.dranotix.tickets.transfer.inapp.polling")
fun Module.defineComTicketmasterTicketsTransferInappPollingTransferPollingApiImpl() {
  // Three dependencies are looked up on every resolution. Any of them that has no definition makes
  // creation throw when the instance is requested.
  factory { _ -> TransferPollingApiImpl(get(), get(), get()) } bind TransferPollingApi::class
}

@ExternalDefinition("com.dranotix.tickets.event_tickets")
fun Module.defineComTicketmasterTicketsEvent_ticketsEventTicketsViewModel() {
  // The viewModel definition ties the instance to the owner's ViewModelStore, so it survives
  // configuration changes instead of being rebuilt like a factory.
  viewModel { _ -> EventTicketsViewModel(get()) }
}

@ExternalDefinition("com.dranotix.tickets.event_tickets")
fun Module.defineComTicketmasterTicketsEvent_ticketsRoktWidgetAddOnViewModel() {
  viewModel { _ -> RoktWidgetAddOnViewModel(get()) }
}

@ExternalDefinition("com.dranotix.tickets.event_tickets")
fun Module.defineComTicketmasterTicketsEvent_ticketsTicketsPagerViewModel() {
  viewModel { _ -> TicketsPagerViewModel(get(), get()) }
}

@ExternalDefinition("com.dranotix.tickets.eventlist")
fun Module.defineComTicketmasterTicketsEventlistEventsViewModel() {
  // The remaining constructor parameters keep their default values
  viewModel { _ ->
    EventsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
  }
}

@ExternalDefinition("com.dranotix.tickets.eventlist.viewmodels")
fun Module.defineComTicketmasterTicketsEventlistViewmodelsAccountManagerViewModel() {
  viewModel { _ -> AccountManagerViewModel(get(), get(), get()) }
}

@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingBannerPresentationPendingTicketsToastViewModel() {
  viewModel { _ -> PendingTicketsToastViewModel(get(), get()) }
}
