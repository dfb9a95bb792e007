/*
 * Metadata for safetixDeviceBindingRemoteDataSource, bound as SafetixDeviceBindingRemoteDataSource
 * and built from the Retrofit.Builder definition. Both repository implementations inject it.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.safetixDeviceBindingRemoteDataSource",
  binds = ["com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource"],
  dependencies = ["retrofitBuilder:retrofit2.Retrofit.Builder"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceRemoteSafetixDeviceBindingRemoteDataSource
