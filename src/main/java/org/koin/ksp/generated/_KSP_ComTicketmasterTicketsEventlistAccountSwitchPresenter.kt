/*
 * Records AccountSwitchPresenter, bound as TicketsSdkKoinComponent, with four dependencies:
 * BrandLogoHelper, UserInfoManager, TMLoginApi and ConfigManager, the last two also recorded as
 * definitions here.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.eventlist.AccountSwitchPresenter",
    binds = ["com.dranotix.tickets.di.TicketsSdkKoinComponent"],
    dependencies = ["brandLogoHelper:com.dranotix.tickets.util.BrandLogoHelper",
"userInfoManager:com.dranotix.tickets.login.UserInfoManager",
"loginApi:com.dranotix.tickets.login.TMLoginApi",
"configManager:com.dranotix.tickets.login.ConfigManager"]
)
class _KSP_ComTicketmasterTicketsEventlistAccountSwitchPresenter
