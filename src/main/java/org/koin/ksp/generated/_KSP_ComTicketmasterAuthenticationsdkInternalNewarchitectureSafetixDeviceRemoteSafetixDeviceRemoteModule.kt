/*
 * Module metadata for SafetixDeviceRemoteModule, a module without includes that
 * SafetixDeviceModule pulls in.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaModule

@MetaModule(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule",
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceRemoteSafetixDeviceRemoteModule
