/*
 * Records NetworkConnectivityManager with a Context as its only dependency and no bound types.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.network.monitoring.NetworkConnectivityManager",
    dependencies = ["context:android.content.Context"]
)
class _KSP_ComTicketmasterTicketsNetworkMonitoringNetworkConnectivityManager
