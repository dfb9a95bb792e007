/*
 * Records provideHostVoidedOrderListDataStorage as another TmxListDataStorage provider; like the
 * others here, its only dependency is a FileHelper named fileHelper.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.datastore.di.provideHostVoidedOrderListDataStorage",
    binds = ["com.dranotix.tickets.datastore.TmxListDataStorage"],
    dependencies = ["fileHelper:com.dranotix.tickets.datastore.file.FileHelper"]
)
class _KSP_ComTicketmasterTicketsDatastoreDiProvideHostVoidedOrderListDataStorage
