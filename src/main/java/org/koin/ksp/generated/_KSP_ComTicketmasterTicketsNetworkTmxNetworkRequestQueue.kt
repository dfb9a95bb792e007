/*
 * Records TmxNetworkRequestQueue, bound both as Volley's RequestQueue.RequestFinishedListener and
 * as IQueueNetworkRequests, with a Context as its only dependency.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.network.TmxNetworkRequestQueue",
    binds = ["com.android.volley.RequestQueue.RequestFinishedListener", "com.dranotix.tickets.network.IQueueNetworkRequests"],
    dependencies = ["context:android.content.Context"]
)
class _KSP_ComTicketmasterTicketsNetworkTmxNetworkRequestQueue
