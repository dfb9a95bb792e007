/*
 * Persists a single device key record in a Preferences DataStore under one string entry,
 * converting between the stored-data variants and a string. The entry holds either Moshi JSON of
 * the key or a fixed marker string for the empty-after-recovery state, and a missing entry means
 * no data. Reads take the current snapshot once and turn failures into a generic error. Deletion
 * also wraps failures, while storing lets exceptions reach the caller.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
internal class SafetixDeviceKeyDataStore(
    private val prefsDataStore: DataStore<Preferences>,
    private val moshi: Moshi,
) : SafetixDeviceKeyLocalDataSource {

    /**
     * Built on first access, so the marker and delete paths never create the adapter.
     */
    private val jsonAdapter: JsonAdapter<DbDeviceKey> by lazy {
        moshi.adapter(DbDeviceKey::class.java)
    }
    companion object {
        val DEVICE_KEY_PREFS_PATH = stringPreferencesKey("device_key")

        // Stored in place of a serialized key to mark the empty-after-recovery state
        const val EMPTY_AFTER_ATTEMPTED_RECOVERY = "empty_after_attempted_recovery"
    }

    override suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, DeviceBindingError> {
        // Taking first() returns the value once instead of observing later changes.
        return prefsDataStore.data
            .map {
                // The try sits inside map so that parse failures become an error result rather
                // than failing the flow.
                return@map try {
                    // A missing entry gives success(null), the marker gives the recovery variant,
                    // and JSON that Moshi reads as null (such as "null") also gives success(null);
                    // malformed JSON throws and is caught below.
                    val dbDeviceKeyData = when (val storedJsonString = it[DEVICE_KEY_PREFS_PATH]) {
                        null -> null
                        EMPTY_AFTER_ATTEMPTED_RECOVERY -> DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
                        else -> jsonAdapter.fromJson(storedJsonString)?.let { dbKey ->
                            DbStoredDeviceKeyData.Exists(dbDeviceKey = dbKey)
                        }
                    }

                    dbDeviceKeyData.toSuccessResult()
                } catch (e: Exception) {
                    e.toGenericError()
                }
            }.first()
    }

    override suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData) {
        prefsDataStore.edit {
            // Writes exactly the strings that the read path recognises, so each variant comes back
            // unchanged.
            it[DEVICE_KEY_PREFS_PATH] = when (data) {
                DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> EMPTY_AFTER_ATTEMPTED_RECOVERY
                is DbStoredDeviceKeyData.Exists -> jsonAdapter.toJson(data.dbDeviceKey)
            }
        }
    }

    override suspend fun deleteDeviceKeyData(): BaseResult<Unit, DeviceBindingError> {
        return try {
            // After removal, a read returns success(null), which is distinct from the recovery
            // marker.
            prefsDataStore.edit {
                it.remove(DEVICE_KEY_PREFS_PATH)
            }
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }
}
