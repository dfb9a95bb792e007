/*
 * Holds the external-login repository, which configure builds from three parts: a Retrofit
 * instance for the environment and region, fixed key and device headers, and an AuthDataSaver over
 * the given AuthRepository. getExternalRepository throws IllegalStateException until configure has
 * run. Calling configure again replaces the repository.
 */
package com.dranotix.authenticationsdk.internal.external.di

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.RequestHeaderConstants
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.external.domain.ExternalRepositoryImpl
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient

/**
 * Builds the external-login graph once configure has been given the device, key and environment.
 */
internal class ExternalConfiguration {
    private var externalRepository: ExternalRepository? = null

    fun configure(
        context: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion,
        deviceId: String,
        apiKey: String,
        authRepository: AuthRepository
    ) {
        val retrofit = RetrofitClient.Builder().environment(environment).region(region).build()
            .getRetrofit(context, false)
        // These two headers go with every exchange call; the same API key is also handed to
        // AuthDataSaver.
        val headers = mapOf(
            RequestHeaderConstants.API_KEY to apiKey,
            RequestHeaderConstants.DEVICE_ID to deviceId
        )
        externalRepository = ExternalRepositoryImpl(
            ExternalDataSource(retrofit.create(ExternalDataSource.Service::class.java), headers),
            AuthDataSaver(authRepository, apiKey)
        )
    }

    /**
     * Fails fast instead of returning null, so callers need no null check but must call configure
     * first.
     */
    fun getExternalRepository(): ExternalRepository =
        externalRepository ?: throw IllegalStateException("ExternalConfiguration.configure was not called")
}
