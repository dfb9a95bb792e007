/*
 * Metadata for CMSSignedDataGenerator, a definition with no dependencies that
 * SafetixDeviceBindingKeyStore injects as cmsSignedDataGenerator.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator",
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalKeystoreCmsCMSSignedDataGenerator
