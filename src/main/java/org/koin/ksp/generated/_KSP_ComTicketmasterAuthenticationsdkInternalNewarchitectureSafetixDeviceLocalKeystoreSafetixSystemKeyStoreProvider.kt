/*
 * Metadata for safetixSystemKeyStoreProvider, a definition without dependencies bound as
 * SafetixSystemKeyStoreProvider. It is injected into the binding keystore, the key pair generator
 * and the certificate chain generator.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.safetixSystemKeyStoreProvider",
  binds = ["com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixSystemKeyStoreProvider
