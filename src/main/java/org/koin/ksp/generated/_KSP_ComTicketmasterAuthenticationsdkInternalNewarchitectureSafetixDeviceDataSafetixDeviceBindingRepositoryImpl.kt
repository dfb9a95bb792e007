/*
 * Records Koin metadata for SafetixDeviceBindingRepositoryImpl, exposed under the
 * SafetixDeviceBindingRepository interface, so that Koin's annotation processing can check that
 * each dependency has a matching definition. The implementation needs four collaborators: a remote
 * binding source, a local binding source, an attestation source and a local device key source.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Each dependencies entry reads parameterName:qualifiedType. For example, bindingLocalDataSource
 * resolves SafetixDeviceBindingLocalDataSource, which SafetixDeviceBindingKeyStore binds, and
 * attestationRemoteDataSource resolves the type that PlayIntegrityTokenProvider binds.
 */
@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl",
  binds = ["com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository"],
  dependencies = ["bindingRemoteDataSource:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource","bindingLocalDataSource:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource","attestationRemoteDataSource:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource","deviceKeyLocalDataSource:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource"],
)
/**
 * Has no members; the annotation above is its whole content.
 */
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataSafetixDeviceBindingRepositoryImpl
