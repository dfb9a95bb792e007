/*
 * Records TmxTicketsPagerPresenter under three bound types, BasePresenter,
 * TmxTicketsPagerContract.Presenter and TicketsSdkKoinComponent, so a request for any of them can
 * be met by this one definition; it needs a Context and ConfigManager.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.event_tickets.TmxTicketsPagerPresenter",
    binds = ["com.dranotix.tickets.base.BasePresenter", "com.dranotix.tickets.event_tickets.TmxTicketsPagerContract.Presenter", "com.dranotix.tickets.di.TicketsSdkKoinComponent"],
    dependencies = ["context:android.content.Context",
"configManager:com.dranotix.tickets.login.ConfigManager"]
)
class _KSP_ComTicketmasterTicketsEvent_ticketsTmxTicketsPagerPresenter
