/*
 * Records TmxTicketsPagerModel, bound as TicketsSdkKoinComponent, depending on ConfigManager,
 * UserInfoManager and the PSDKBridge interface rather than PSDKBridgeImpl, which reaches it
 * through its own binds entry.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.event_tickets.TmxTicketsPagerModel",
    binds = ["com.dranotix.tickets.di.TicketsSdkKoinComponent"],
    dependencies = ["configManager:com.dranotix.tickets.login.ConfigManager",
"psdkBridge:com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge",
"userInfoManager:com.dranotix.tickets.login.UserInfoManager"]
)
class _KSP_ComTicketmasterTicketsEvent_ticketsTmxTicketsPagerModel
