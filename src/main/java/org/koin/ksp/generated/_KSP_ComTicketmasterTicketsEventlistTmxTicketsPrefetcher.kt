/*
 * Records TmxTicketsPrefetcher, bound as TmxNetworkRequestListener, with nine dependencies: a
 * Context, TokenManager, UserInfoManager, five list storages and one object storage.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * The five entries from tmEventDataStore to postingDetailsDataStore share the type
 * TmxListDataStorage and differ only by parameter name in this record.
 */
@MetaDefinition(
    value = "com.dranotix.tickets.eventlist.TmxTicketsPrefetcher",
    binds = ["com.dranotix.tickets.network.TmxNetworkRequestListener"],
    dependencies = ["context:android.content.Context",
"tokenManager:com.dranotix.tickets.login.TokenManager",
"userInfoManager:com.dranotix.tickets.login.UserInfoManager",
"tmEventDataStore:com.dranotix.tickets.datastore.TmxListDataStorage",
"eventTicketDataStore:com.dranotix.tickets.datastore.TmxListDataStorage",
"voidedOrderDataStore:com.dranotix.tickets.datastore.TmxListDataStorage",
"transferDetailsDataStore:com.dranotix.tickets.datastore.TmxListDataStorage",
"postingDetailsDataStore:com.dranotix.tickets.datastore.TmxListDataStorage",
"fileStorage:com.dranotix.tickets.datastore.TmxObjectDataStorage"]
)
class _KSP_ComTicketmasterTicketsEventlistTmxTicketsPrefetcher
