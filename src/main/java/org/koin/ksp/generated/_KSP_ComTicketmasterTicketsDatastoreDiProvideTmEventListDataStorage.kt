/*
 * Records provideTmEventListDataStorage, bound to TmxListDataStorage with one FileHelper
 * dependency; TmxEventListModel and TmxTicketsPrefetcher both request that type as
 * tmEventDataStore.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.datastore.di.provideTmEventListDataStorage",
    binds = ["com.dranotix.tickets.datastore.TmxListDataStorage"],
    dependencies = ["fileHelper:com.dranotix.tickets.datastore.file.FileHelper"]
)
class _KSP_ComTicketmasterTicketsDatastoreDiProvideTmEventListDataStorage
