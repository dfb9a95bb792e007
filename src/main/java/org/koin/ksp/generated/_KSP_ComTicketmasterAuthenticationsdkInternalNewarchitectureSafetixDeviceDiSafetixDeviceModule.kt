/*
 * Module metadata for SafetixDeviceModule, which includes the remote and local device modules, so
 * loading it also brings in both of them.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaModule

/**
 * The local module in turn includes the data manager and keystore modules, and nothing shown here
 * includes this module.
 */
@MetaModule(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule",
  includes = ["com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule","com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.SafetixDeviceLocalModule"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceDiSafetixDeviceModule
