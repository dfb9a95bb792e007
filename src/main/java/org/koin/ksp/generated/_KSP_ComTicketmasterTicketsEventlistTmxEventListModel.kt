/*
 * Records TmxEventListModel with six dependencies, two of them storage, tmEventDataStore as
 * TmxListDataStorage and dataStorage as TmxObjectDataStorage, alongside the repo, UserInfoManager,
 * ConfigManager and TmxTicketsPrefetcher.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.eventlist.TmxEventListModel",
    dependencies = ["tmxEventListRepo:com.dranotix.tickets.eventlist.TmxEventListRepo",
"userInfoManager:com.dranotix.tickets.login.UserInfoManager",
"configManager:com.dranotix.tickets.login.ConfigManager",
"ticketsPrefetcher:com.dranotix.tickets.eventlist.TmxTicketsPrefetcher",
"tmEventDataStore:com.dranotix.tickets.datastore.TmxListDataStorage",
"dataStorage:com.dranotix.tickets.datastore.TmxObjectDataStorage"]
)
class _KSP_ComTicketmasterTicketsEventlistTmxEventListModel
