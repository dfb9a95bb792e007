/*
 * Records TMLoginApi with two dependencies, TokenManager and a TmxObjectDataStorage named
 * dataStorage, and no bound types.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.login.TMLoginApi",
    dependencies = ["tokenManager:com.dranotix.tickets.login.TokenManager",
"dataStorage:com.dranotix.tickets.datastore.TmxObjectDataStorage"]
)
class _KSP_ComTicketmasterTicketsLoginTMLoginApi
