package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result

/**
 * Failures of device binding that callers may act on; other failures come as generic or network
 * errors of BaseResult.
 */
sealed class DeviceBindingError {
    /** Play Integrity refused a token; [errorCode] is its IntegrityErrorCode. */
    data class PlayIntegrityError(val errorCode: Int) : DeviceBindingError()
}
