/*
 * Records Koin metadata for SafetixDeviceKeyDataStore, exposed as SafetixDeviceKeyLocalDataSource
 * and built from a DataStore and a Moshi instance. The prefsDataStore entry is met by the
 * deviceKeyDataStore definition, which binds that DataStore type.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore",
  binds = ["com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource"],
  dependencies = ["prefsDataStore:androidx.datastore.core.DataStore","moshi:com.squareup.moshi.Moshi"],
)
class _KSP_ComTicketmasterAuthenticationsdkInternalNewarchitectureSafetixDeviceLocalDatamanagerSafetixDeviceKeyDataStore
