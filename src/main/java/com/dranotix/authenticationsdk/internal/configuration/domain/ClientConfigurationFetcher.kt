/*
 * Fetches the remote client configuration. It builds the request path from the environment and
 * region, asks the repository for the raw response using the API key, and maps that response into
 * a TMApigeeConfig. The work runs on the given dispatcher, IO by default, so callers can suspend
 * from the main thread.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClientConfigurationFetcher(
    private val apiKey: String,
    private val environment: TMXDeploymentEnvironment,
    private val region: TMXDeploymentRegion,
    private val configurationRepository: ConfigurationRepository,
    private val apigeePathBuilder: ApigeePathBuilder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * A null repository response yields null instead of an exception; mapping runs only on a
     * non-null response.
     */
    internal suspend fun fetchConfiguration(): TMApigeeConfig? = withContext(dispatcher) {
        val fetchConfigurationUrl = apigeePathBuilder.build(environment, region)
        configurationRepository.fetchConfiguration(apigeePath = fetchConfigurationUrl, apiKey = apiKey)
            ?.let { TMApigeeConfig.fromApigeeResponse(it) }
    }
}
