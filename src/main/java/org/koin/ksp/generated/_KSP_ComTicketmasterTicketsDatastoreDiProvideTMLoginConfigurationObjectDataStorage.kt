/*
 * Records provideTMLoginConfigurationObjectDataStorage as a TmxObjectDataStorage source built from
 * a FileHelper; TmxLoginConfigManager asks for that type as loginConfigDataStorage.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.datastore.di.provideTMLoginConfigurationObjectDataStorage",
    binds = ["com.dranotix.tickets.datastore.TmxObjectDataStorage"],
    dependencies = ["fileHelper:com.dranotix.tickets.datastore.file.FileHelper"]
)
class _KSP_ComTicketmasterTicketsDatastoreDiProvideTMLoginConfigurationObjectDataStorage
