/*
 * Records Koin metadata for SafetixDeviceBindingKeyStore, exposed as
 * SafetixDeviceBindingLocalDataSource, which both repository implementations inject. It needs the
 * CMS signed data generator, the key pair generator, the certificate chain generator and the
 * system keystore provider.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * The key pair and certificate chain generators also depend on SafetixSystemKeyStoreProvider, so
 * this definition reaches that provider both directly and through each of them. All four entries
 * resolve to definitions in this set.
 */
@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore",
  binds = ["com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource"],
  dependencies = ["cmsSignedDataGenerator:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator","keyPairGenerator:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator","certificateChainGenerator:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator","keyStoreProvider:com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider"],
)
/**
 * Holds no members; its annotation is the only content.
 */
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreSafetixDeviceBindingKeyStore
