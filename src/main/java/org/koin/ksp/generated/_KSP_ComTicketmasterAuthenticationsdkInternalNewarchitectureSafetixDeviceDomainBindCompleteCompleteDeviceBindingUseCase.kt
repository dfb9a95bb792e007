/*
 * Definition metadata for CompleteDeviceBindingUseCase, taking one dependency named repository of
 * type SafetixDeviceBindingRepository, which SafetixDeviceBindingRepositoryImpl binds.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase",
  dependencies = ["repository:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindCompleteCompleteDeviceBindingUseCase
