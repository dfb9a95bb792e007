package com.dranotix.authenticationsdk.internal.external

/**
 * Given by an integrator that logs its users in itself: refreshes its own token on request.
 */
interface ExternalTokenProvider {
    fun refresh(jwt: String?, onSuccess: (String) -> Unit, onFailure: (Int?, String?) -> Unit)
}
