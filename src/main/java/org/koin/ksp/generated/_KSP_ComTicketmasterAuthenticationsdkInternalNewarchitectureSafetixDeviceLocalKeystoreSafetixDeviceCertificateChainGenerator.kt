/*
 * Metadata for SafetixDeviceCertificateChainGenerator, which depends only on
 * SafetixSystemKeyStoreProvider. That type is bound by the safetixSystemKeyStoreProvider
 * definition rather than declared as a definition of its own.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator",
  dependencies = ["keyStoreProvider:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceCertificateChainGenerator
