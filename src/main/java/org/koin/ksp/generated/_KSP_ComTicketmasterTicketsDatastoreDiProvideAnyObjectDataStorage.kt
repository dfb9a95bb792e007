/*
 * Records provideAnyObjectDataStorage as a definition bound to TmxObjectDataStorage, built from a
 * FileHelper that FileHelperImpl supplies through its own binding.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.datastore.di.provideAnyObjectDataStorage",
    binds = ["com.dranotix.tickets.datastore.TmxObjectDataStorage"],
    dependencies = ["fileHelper:com.dranotix.tickets.datastore.file.FileHelper"]
)
class _KSP_ComTicketmasterTicketsDatastoreDiProvideAnyObjectDataStorage
