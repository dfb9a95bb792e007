package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

/**
 * DbStoredDeviceKeyData for storing the device key fetched from local storage
 */
sealed class DbStoredDeviceKeyData {
    /**
     * The stored device key.
     */
    data class Exists(
        val dbDeviceKey: DbDeviceKey,
    ) : DbStoredDeviceKeyData()

    /**
     * We attempted recovery, which was unsuccessful.
     */
    data object EmptyAfterRecoveryAttempt : DbStoredDeviceKeyData()
}
