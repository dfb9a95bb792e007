/*
 * Records EventsViewModel, the definition with the most dependencies here: ten entries covering
 * the event list model, list storage, invite and ticket-acceptance interactors, ConfigManager and
 * EventsLoadingManager.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Each entry pairs a parameter name with its type; model and eventsLoadingManager resolve to
 * TmxEventListModel and EventsLoadingManager, both recorded here, and with no binds list the
 * record names no type besides the class itself.
 */
@MetaDefinition(
    value = "com.dranotix.tickets.eventlist.EventsViewModel",
    dependencies = ["model:com.dranotix.tickets.eventlist.TmxEventListModel",
"dataStorage:com.dranotix.tickets.datastore.TmxListDataStorage",
"getInvites:com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites",
"removeInvite:com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite",
"areInvitesBeingAccepted:com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted",
"getEventDetails:com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails",
"acceptTicket:com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket",
"subscribeAcceptTicket:com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket",
"configManager:com.dranotix.tickets.login.ConfigManager",
"eventsLoadingManager:com.dranotix.tickets.eventlist.EventsLoadingManager"]
)
class _KSP_ComTicketmasterTicketsEventlistEventsViewModel
