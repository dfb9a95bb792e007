package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin meta annotations definitions

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.core.network.provideHttpClientEngine", binds = arrayOf("io.ktor.client.engine.HttpClientEngine"))
class _KSP_ComTicketmasterTicketsNewarchitectureCoreNetworkProvideHttpClientEngine
