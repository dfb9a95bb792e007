/*
 * Records provideTmxAlertMessageResponseObjectObjectDataStorage, a TmxObjectDataStorage provider
 * whose one dependency, fileHelper, resolves to the FileHelper binding of FileHelperImpl.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.datastore.di.provideTmxAlertMessageResponseObjectObjectDataStorage",
    binds = ["com.dranotix.tickets.datastore.TmxObjectDataStorage"],
    dependencies = ["fileHelper:com.dranotix.tickets.datastore.file.FileHelper"]
)
class _KSP_ComTicketmasterTicketsDatastoreDiProvideTmxAlertMessageResponseObjectObjectDataStorage
