/*
 * Marks DataStorageModule as a Koin module through MetaModule, giving only its name.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaModule

@MetaModule(
    value = "com.dranotix.tickets.datastore.di.DataStorageModule",
)
class _KSP_ComTicketmasterTicketsDatastoreDiDataStorageModule
