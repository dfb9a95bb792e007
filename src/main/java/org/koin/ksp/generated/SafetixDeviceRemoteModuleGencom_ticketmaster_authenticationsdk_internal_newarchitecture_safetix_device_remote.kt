/*
 * Registers the device-binding remote layer in Koin as two lazy singletons. A Retrofit.Builder is
 * made from the deployment environment, the region and one more dependency, and the remote data
 * source is built on top of it. Because the data source asks for the builder, its first request
 * creates the builder too. The module property is internal, so it is visible only inside its own
 * compilation module.
 */
package org.koin.ksp.generated

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Module definitions for [SafetixDeviceRemoteModule]
 */
public fun `getCom_ticketmaster_authenticationsdk_internal_newarchitecture_safetix_device_remote_SafetixDeviceRemoteModule`(): Module = module {
    val moduleInstance = SafetixDeviceRemoteModule()
    single<Retrofit.Builder>(
        createdAtStart = false,
    ) {
        // The last get has no type argument, so Koin takes the type from the retrofitBuilder
        // parameter. If no definition exists for that type, the first use fails here.
        moduleInstance.retrofitBuilder(get<TMXDeploymentEnvironment>(), get<TMXDeploymentRegion>(), get())
    }.bind(Retrofit.Builder::class)
    single<SafetixDeviceBindingRemoteDataSource>(
        createdAtStart = false,
    ) {
        // Reuses the single builder declared above rather than making its own.
        moduleInstance.safetixDeviceBindingRemoteDataSource(get<Retrofit.Builder>())
    }.bind(SafetixDeviceBindingRemoteDataSource::class)
}

/**
 * Module definitions for [SafetixDeviceRemoteModule]
 */
internal val SafetixDeviceRemoteModule.module: Module get() = getCom_ticketmaster_authenticationsdk_internal_newarchitecture_safetix_device_remote_SafetixDeviceRemoteModule()
