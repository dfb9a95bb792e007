/*
 * Records Koin metadata for BindDeviceUseCase, the definition with the most dependencies in this
 * set. It has six: the binding repository plus five other use cases, each of which has its own
 * definition here.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * StartDeviceBindingUseCase, CompleteDeviceBindingUseCase, SignDeviceUseCase and
 * AttestDeviceKeyUseCase each depend only on the binding repository.
 * DeleteExistingDeviceKeyUseCase depends on the key repository, so resolving this definition
 * reaches both repository implementations.
 */
@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase",
  dependencies = ["startDeviceBindingUseCase:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase","deviceBindingRepository:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository","completeDeviceBindingUseCase:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase","signDeviceUseCase:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase","attestDeviceKeyUseCase:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase","deleteExistingDeviceKeyUseCase:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase"],
)
/**
 * Carries no members; only the annotation holds information.
 */
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDomainBindBindDeviceUseCase
