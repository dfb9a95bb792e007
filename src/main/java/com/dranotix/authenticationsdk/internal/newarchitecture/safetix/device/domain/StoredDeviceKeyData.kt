/*
 * Result of reading the stored key: either an existing DeviceKey or EmptyAfterRecoveryAttempt.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

sealed class StoredDeviceKeyData {
    data class Exists(
        val key: DeviceKey,
    ) : StoredDeviceKeyData()

    data object EmptyAfterRecoveryAttempt : StoredDeviceKeyData()
}
