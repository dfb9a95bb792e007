/*
 * Koin module that wires the device-binding network stack. A single Retrofit.Builder gets a base
 * URL derived from the deployment environment and region, the shared OkHttp client, a Moshi
 * converter with Kotlin reflection support, and the BaseResult call adapter factory. The remote
 * data source is the Retrofit implementation of DeviceBindingService built from that builder.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.networking.OkHttpSingleton
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import org.koin.core.annotation.Module
import org.koin.core.annotation.Provided
import org.koin.core.annotation.Single
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal class SafetixDeviceRemoteModule {

    @Single
    fun retrofitBuilder(
        @Provided environment: TMXDeploymentEnvironment,
        @Provided region: TMXDeploymentRegion,
        @Provided context: Context
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(UrlMapper().toUrl(environment, region))
            .client(OkHttpSingleton.provideOkHttpClient(context))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(DeviceBindingResultCallAdapterFactory())
    }

    @Single
    fun safetixDeviceBindingRemoteDataSource(
        retrofitBuilder: Retrofit.Builder
    ): SafetixDeviceBindingRemoteDataSource {
        return retrofitBuilder
            .build()
            .create(DeviceBindingService::class.java)
    }
}
