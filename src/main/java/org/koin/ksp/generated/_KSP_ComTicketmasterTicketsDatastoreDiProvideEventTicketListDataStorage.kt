/*
 * Records provideEventTicketListDataStorage, which yields a TmxListDataStorage and takes its
 * fileHelper parameter from the definition that binds FileHelper.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.datastore.di.provideEventTicketListDataStorage",
    binds = ["com.dranotix.tickets.datastore.TmxListDataStorage"],
    dependencies = ["fileHelper:com.dranotix.tickets.datastore.file.FileHelper"]
)
class _KSP_ComTicketmasterTicketsDatastoreDiProvideEventTicketListDataStorage
