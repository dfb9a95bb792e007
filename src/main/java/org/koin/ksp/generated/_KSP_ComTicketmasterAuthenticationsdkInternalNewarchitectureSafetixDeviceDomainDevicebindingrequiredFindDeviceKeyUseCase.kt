/*
 * Records Koin metadata for FindDeviceKeyUseCase, which depends on the key repository and on
 * RecoverDeviceKeyUseCase. Because that use case also needs the key repository, both entries
 * resolve through the same SafetixDeviceKeyRepository binding.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase",
  dependencies = ["deviceKeyRepository:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository","recoverDeviceKeyUseCase:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainDevicebindingrequiredFindDeviceKeyUseCase
