/*
 * Records ConfigManager, bound as ApigeeSetter, depending on Context, BrandLogoHelper,
 * TmxProxyAnalyticsApi and TmxLoginConfigManager; TokenManager depends on ConfigManager, while
 * ConfigManager lists no TokenManager dependency.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.login.ConfigManager",
    binds = ["com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter"],
    dependencies = ["context:android.content.Context",
"brandLogoHelper:com.dranotix.tickets.util.BrandLogoHelper",
"proxyAnalyticsApi:com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi",
"loginConfigManager:com.dranotix.tickets.login.config.TmxLoginConfigManager"]
)
class _KSP_ComTicketmasterTicketsLoginConfigManager
