package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin meta annotations definitions

@MetaDefinition(value = "com.dranotix.tickets.newarchitecture.core.network.provideHttpClient", binds = arrayOf("io.ktor.client.HttpClient"), dependencies = arrayOf("engine:io.ktor.client.engine.HttpClientEngine", "context:android.content.Context", "loginConfigManager:com.dranotix.tickets.login.config.TmxLoginConfigManager", "userInfoManager:com.dranotix.tickets.login.UserInfoManager", "tokenManager:com.dranotix.tickets.login.TokenManager"))
class _KSP_ComTicketmasterTicketsNewarchitectureCoreNetworkProvideHttpClient
