/*
 * Module metadata for SafetixDeviceLocalDataManagerModule, which has no includes and is pulled in
 * by SafetixDeviceLocalModule.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaModule

@MetaModule(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceLocalDataManagerModule",
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalDatamanagerSafetixDeviceLocalDataManagerModule
