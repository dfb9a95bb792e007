/*
 * Records AccountManagerViewModel with dependencies on TokenManager, BrandLogoHelper and
 * UserInfoManager and no bound types, so it is found by its class only.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel",
    dependencies = ["tokenManager:com.dranotix.tickets.login.TokenManager",
"brandLogoHelper:com.dranotix.tickets.util.BrandLogoHelper",
"userInfoManager:com.dranotix.tickets.login.UserInfoManager"]
)
class _KSP_ComTicketmasterTicketsEventlistViewmodelsAccountManagerViewModel
