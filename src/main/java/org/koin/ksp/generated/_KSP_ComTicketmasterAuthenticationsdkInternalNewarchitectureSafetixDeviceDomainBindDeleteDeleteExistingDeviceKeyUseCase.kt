/*
 * Metadata for DeleteExistingDeviceKeyUseCase, which needs only SafetixDeviceKeyRepository (bound
 * by SafetixDeviceKeyRepositoryImpl) and is itself injected into BindDeviceUseCase.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase",
  dependencies = ["deviceKeyRepository:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindDeleteDeleteExistingDeviceKeyUseCase
