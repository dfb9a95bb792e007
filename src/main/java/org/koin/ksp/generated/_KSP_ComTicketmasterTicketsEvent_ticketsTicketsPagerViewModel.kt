/*
 * Records TicketsPagerViewModel, which needs a ConfigManager and a FetchCMSModuleRemoteUseCase,
 * and names no bound types beyond its own class.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.event_tickets.TicketsPagerViewModel",
    dependencies = ["configManager:com.dranotix.tickets.login.ConfigManager",
"fetchCMSModuleRemoteUseCase:com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase"]
)
class _KSP_ComTicketmasterTicketsEvent_ticketsTicketsPagerViewModel
