/*
 * Metadata for StartDeviceBindingUseCase, whose single dependency, repository, is the binding
 * repository interface. BindDeviceUseCase is the definition shown that injects it.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase",
  dependencies = ["repository:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindStartStartDeviceBindingUseCase
