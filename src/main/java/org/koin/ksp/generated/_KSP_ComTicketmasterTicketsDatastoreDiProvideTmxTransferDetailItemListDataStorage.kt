/*
 * Records provideTmxTransferDetailItemListDataStorage, bound to TmxListDataStorage and built from
 * a FileHelper; TmxTicketsPrefetcher asks for that type as transferDetailsDataStore.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.datastore.di.provideTmxTransferDetailItemListDataStorage",
    binds = ["com.dranotix.tickets.datastore.TmxListDataStorage"],
    dependencies = ["fileHelper:com.dranotix.tickets.datastore.file.FileHelper"]
)
class _KSP_ComTicketmasterTicketsDatastoreDiProvideTmxTransferDetailItemListDataStorage
