/*
 * Records TmxProxyAnalyticsApi, bound as AnalyticsApi and built from a Context; ConfigManager asks
 * for the concrete class rather than that interface.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi",
    binds = ["com.dranotix.tickets.eventanalytic.AnalyticsApi"],
    dependencies = ["context:android.content.Context"]
)
class _KSP_ComTicketmasterTicketsEventanalyticTmxProxyAnalyticsApi
