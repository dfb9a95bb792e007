/*
 * Metadata for SafetixDeviceKeyPairGenerator, which needs the SafetixSystemKeyStoreProvider and is
 * injected into SafetixDeviceBindingKeyStore as keyPairGenerator.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator",
  dependencies = ["keyStoreProvider:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceKeyPairGenerator
