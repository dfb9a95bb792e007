package org.koin.ksp.generated

import org.koin.meta.annotations.MetaModule

// Koin meta annotations definitions

@MetaModule(value = "com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule")
class _KSP_ComTicketmasterTicketsNewarchitectureCoreNetworkCoreNetworkModule
