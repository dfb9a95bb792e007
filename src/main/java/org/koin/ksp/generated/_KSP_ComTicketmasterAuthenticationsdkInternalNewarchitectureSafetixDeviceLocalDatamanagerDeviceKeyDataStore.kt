/*
 * Definition metadata for deviceKeyDataStore, bound as an androidx DataStore and built from an
 * Android Context. No definition shown here supplies that Context.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.deviceKeyDataStore",
  binds = ["androidx.datastore.core.DataStore"],
  dependencies = ["context:android.content.Context"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalDatamanagerDeviceKeyDataStore
