/*
 * Turns a callback-style network request into a coroutine result by resuming the wrapped
 * continuation with either the event details or a NetworkFailure.
 */
package com.dranotix.purchase.internal.data.event.datasource

import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class EventDetailsCallback(private val continuation: Continuation<DiscoveryEventDetailsData>) :
    NetworkCallback<DiscoveryEventDetailsData> {
    override fun onSuccess(result: DiscoveryEventDetailsData?) {
        // A null payload is treated as a failure, so the suspended caller never receives null.
        result?.let {
            continuation.resume(it)
        } ?: continuation.resumeWithException(
            NetworkFailure(Throwable("Empty response"))
        )
    }

    override fun onFail(error: NetworkFailure?) {
        // A null error is replaced by a generic NetworkFailure, so the caller still gets an
        // exception.
        continuation.resumeWithException(
            error ?: NetworkFailure(Throwable("Unknown"))
        )
    }
}
