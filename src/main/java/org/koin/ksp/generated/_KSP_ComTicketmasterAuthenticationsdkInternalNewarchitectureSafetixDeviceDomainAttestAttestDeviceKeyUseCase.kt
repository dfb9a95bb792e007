/*
 * Definition metadata for AttestDeviceKeyUseCase, whose only dependency is the device binding
 * repository, resolved through its interface binding rather than through the implementation class.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase",
  dependencies = ["safetixDeviceBindingRepository:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainAttestAttestDeviceKeyUseCase
