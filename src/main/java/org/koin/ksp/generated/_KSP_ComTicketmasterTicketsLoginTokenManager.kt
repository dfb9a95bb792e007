/*
 * Records TokenManager as needing a Context and ConfigManager, with no bound types listed.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.login.TokenManager",
    dependencies = ["context:android.content.Context",
"configManager:com.dranotix.tickets.login.ConfigManager"]
)
class _KSP_ComTicketmasterTicketsLoginTokenManager
