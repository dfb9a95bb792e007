/*
 * Records Koin metadata for SafetixDeviceKeyRepositoryImpl, exposed as SafetixDeviceKeyRepository,
 * with three injected data sources: the local device key source plus the remote and local binding
 * sources.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * The local key source is bound by SafetixDeviceKeyDataStore. The remote binding source is bound
 * by the safetixDeviceBindingRemoteDataSource definition, and the local binding source is bound by
 * SafetixDeviceBindingKeyStore.
 */
@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl",
  binds = ["com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository"],
  dependencies = ["deviceKeyLocalDataSource:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource","deviceBindingRemoteDataSource:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource","deviceBindingLocalDataSource:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDataSafetixDeviceKeyRepositoryImpl
