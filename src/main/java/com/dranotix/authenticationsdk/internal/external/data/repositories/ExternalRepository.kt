/*
 * Declares the external-token login contract: it exchanges an integrator token for the given back
 * ends under a configuration and returns a nullable string.
 */
package com.dranotix.authenticationsdk.internal.external.data.repositories

import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig

internal interface ExternalRepository {
    suspend fun loginWithExternalToken(
        backendServices: List<BackendService>?,
        externalToken: String?,
        config: TMApigeeConfig,
    ): String?
}
