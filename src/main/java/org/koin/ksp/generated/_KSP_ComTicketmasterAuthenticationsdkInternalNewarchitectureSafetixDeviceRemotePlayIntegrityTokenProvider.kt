/*
 * Metadata for PlayIntegrityTokenProvider, built from an Android Context and bound as
 * SafetixAttestationRemoteDataSource. That is the type SafetixDeviceBindingRepositoryImpl injects
 * as attestationRemoteDataSource.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider",
  binds = ["com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource"],
  dependencies = ["context:android.content.Context"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceRemotePlayIntegrityTokenProvider
