package com.dranotix.authenticationsdk.internal.configuration.data

internal interface ConfigurationRepository {
    /** The client's configuration, or null when the service gave none. */
    suspend fun fetchConfiguration(apigeePath: String, apiKey: String): ApigeeService.ApigeeResponse?
}
