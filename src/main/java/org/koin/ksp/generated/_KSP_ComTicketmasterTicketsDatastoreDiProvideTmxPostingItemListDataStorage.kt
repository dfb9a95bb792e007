/*
 * Records provideTmxPostingItemListDataStorage as a TmxListDataStorage provider taking a
 * FileHelper; TmxTicketsPrefetcher requests that type as postingDetailsDataStore.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.datastore.di.provideTmxPostingItemListDataStorage",
    binds = ["com.dranotix.tickets.datastore.TmxListDataStorage"],
    dependencies = ["fileHelper:com.dranotix.tickets.datastore.file.FileHelper"]
)
class _KSP_ComTicketmasterTicketsDatastoreDiProvideTmxPostingItemListDataStorage
