package com.dranotix.authenticationsdk.internal.configuration.data

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Retrofit
import timber.log.Timber

internal class ApigeeConfigurationRepository(retrofit: Retrofit) : ConfigurationRepository {
    private val service: ApigeeService = retrofit.create(ApigeeService::class.java)

    override suspend fun fetchConfiguration(apigeePath: String, apiKey: String): ApigeeService.ApigeeResponse? =
        try {
            // Taken relative to the base URL, so the environment path stays in front of it.
            service.fetchConfiguration(apigeePath.removePrefix("/"), apiKey).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
}
