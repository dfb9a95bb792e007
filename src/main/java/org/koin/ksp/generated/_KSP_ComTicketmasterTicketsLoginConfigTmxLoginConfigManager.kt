/*
 * Records TmxLoginConfigManager, whose one dependency loginConfigDataStorage is typed
 * TmxObjectDataStorage, the type four providers here bind.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.login.config.TmxLoginConfigManager",
    dependencies = ["loginConfigDataStorage:com.dranotix.tickets.datastore.TmxObjectDataStorage"]
)
class _KSP_ComTicketmasterTicketsLoginConfigTmxLoginConfigManager
