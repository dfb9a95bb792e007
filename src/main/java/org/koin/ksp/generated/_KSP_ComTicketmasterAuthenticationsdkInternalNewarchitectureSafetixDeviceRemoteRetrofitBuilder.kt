/*
 * Metadata for retrofitBuilder, a definition without dependencies bound as Retrofit.Builder and
 * consumed by the remote binding data source.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.retrofitBuilder",
  binds = ["retrofit2.Retrofit.Builder"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceRemoteRetrofitBuilder
