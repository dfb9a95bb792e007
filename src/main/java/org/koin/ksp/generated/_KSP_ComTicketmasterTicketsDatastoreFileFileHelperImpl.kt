/*
 * Records FileHelperImpl for Koin, bound as FileHelper and needing only a Context; each of the
 * nine storage providers here depends on that FileHelper binding.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.datastore.file.FileHelperImpl",
    binds = ["com.dranotix.tickets.datastore.file.FileHelper"],
    dependencies = ["context:android.content.Context"]
)
class _KSP_ComTicketmasterTicketsDatastoreFileFileHelperImpl
