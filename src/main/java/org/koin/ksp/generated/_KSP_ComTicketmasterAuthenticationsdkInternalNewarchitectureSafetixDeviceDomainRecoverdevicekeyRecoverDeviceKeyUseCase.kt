/*
 * Metadata for RecoverDeviceKeyUseCase, which needs only SafetixDeviceKeyRepository and is
 * injected into FindDeviceKeyUseCase, giving that use case two definitions to resolve.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase",
  dependencies = ["deviceKeyRepository:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainRecoverdevicekeyRecoverDeviceKeyUseCase
