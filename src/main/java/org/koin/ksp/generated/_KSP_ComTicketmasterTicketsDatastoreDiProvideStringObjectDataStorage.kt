/*
 * Records provideStringObjectDataStorage, bound to TmxObjectDataStorage and needing a FileHelper,
 * the same shape as the other object storage providers here.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.datastore.di.provideStringObjectDataStorage",
    binds = ["com.dranotix.tickets.datastore.TmxObjectDataStorage"],
    dependencies = ["fileHelper:com.dranotix.tickets.datastore.file.FileHelper"]
)
class _KSP_ComTicketmasterTicketsDatastoreDiProvideStringObjectDataStorage
